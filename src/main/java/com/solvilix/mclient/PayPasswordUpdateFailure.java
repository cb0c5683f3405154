/*
 * Shows the server's message after a "change pay password failed:" prefix and makes submit
 * clickable again so the user can retry.
 */
package com.solvilix.mclient;

class PayPasswordUpdateFailure implements Runnable {
	final SetChangePayPasswordThread owner;

	private final String message;

	PayPasswordUpdateFailure(SetChangePayPasswordThread thread, String message) {
		this.owner = thread;
		this.message = message;
	}

	public void run() {
        this.owner.activity.showToast("修改支付密码失败:" + this.message);
        this.owner.activity.submitButton.setClickable(true);
    }
}
