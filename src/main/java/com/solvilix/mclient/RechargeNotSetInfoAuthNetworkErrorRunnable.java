/*
 * Runs on the UI thread when the identity verification post returns nothing, showing a network
 * toast and re-enabling the submit view.
 */
package com.solvilix.mclient;

class RechargeNotSetInfoAuthNetworkErrorRunnable implements Runnable {

	final RechargeNotSetInfoAuthThread authThread;

    RechargeNotSetInfoAuthNetworkErrorRunnable(RechargeNotSetInfoAuthThread authThread) {
        this.authThread = authThread;
    }

	@Override
	public void run() {
		authThread.activity.showToast("请检查你的网络!");
		authThread.activity.submitView.setClickable(true);
	}
}
