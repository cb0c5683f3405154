/*
 * Shows a network-check toast when ResetPasswordThread gets an empty or null response.
 */
package com.solvilix.mclient;

class ShowResetNetworkError implements Runnable {
	final ResetPasswordThread thread;

	ShowResetNetworkError(ResetPasswordThread Thread) {
		this.thread = Thread;
	}

	public void run() {
        this.thread.activity.showToast("请检查你的网络!");
    }
}
