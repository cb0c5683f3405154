/*
 * For UpdatePasswordThread: shows a network-check toast and makes the submit button clickable
 * again.
 */
package com.solvilix.mclient;

class ResetPasswordNetworkError implements Runnable {
	final UpdatePasswordThread host;

	ResetPasswordNetworkError(UpdatePasswordThread host) {
		this.host = host;
	}

	public void run() {
        this.host.activity.showToast("请检查你的网络!");
        this.host.activity.submitButton.setClickable(true);
    }
}
