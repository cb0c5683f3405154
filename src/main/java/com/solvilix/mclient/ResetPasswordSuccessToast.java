/*
 * For UpdatePasswordThread: shows a password-changed toast and makes the submit button clickable
 * again.
 */
package com.solvilix.mclient;

class ResetPasswordSuccessToast implements Runnable {
	final UpdatePasswordThread host;

	ResetPasswordSuccessToast(UpdatePasswordThread host) {
		this.host = host;
	}

	public void run() {
        this.host.activity.showToast("恭喜你，修改密码成功！");
        this.host.activity.submitButton.setClickable(true);
    }
}
