/*
 * Shows the password-changed toast that ResetPasswordThread queues before opening LoginActivity.
 */
package com.solvilix.mclient;

class ShowResetSuccess implements Runnable {
	final ResetPasswordThread thread;

	ShowResetSuccess(ResetPasswordThread Thread) {
		this.thread = Thread;
	}

	public void run() {
        this.thread.activity.showToast("恭喜你，修改密码成功！");
    }
}
