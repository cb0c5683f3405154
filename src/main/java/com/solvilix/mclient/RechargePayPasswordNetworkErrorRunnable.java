/*
 * Runs on the UI thread when setting the pay password gets no response, showing a network toast
 * and re-enabling the submit view.
 */
package com.solvilix.mclient;

class RechargePayPasswordNetworkErrorRunnable implements Runnable {

	final RechargePayPasswordThread passwordThread;

    RechargePayPasswordNetworkErrorRunnable(RechargePayPasswordThread passwordThread) {
        this.passwordThread = passwordThread;
    }

	@Override
	public void run() {
		passwordThread.activity.showToast("请检查你的网络!");
		passwordThread.activity.submitView.setClickable(true);
	}
}
