/*
 * Runs on the UI thread after the pay password is set, toasting success, re-enabling the submit
 * view and finishing the screen.
 */
package com.solvilix.mclient;

class RechargePayPasswordSuccessRunnable implements Runnable {

	final RechargePayPasswordThread passwordThread;

    RechargePayPasswordSuccessRunnable(RechargePayPasswordThread passwordThread) {
        this.passwordThread = passwordThread;
    }

	@Override
	public void run() {
		passwordThread.activity.showToast("设置支付密码成功!");
		passwordThread.activity.submitView.setClickable(true);
		passwordThread.activity.finish();
	}
}
