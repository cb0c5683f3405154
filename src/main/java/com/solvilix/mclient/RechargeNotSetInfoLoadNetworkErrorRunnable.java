/*
 * Runs on the UI thread when loading account statistics fails or returns nothing, toasting a
 * network message and re-enabling the submit view.
 */
package com.solvilix.mclient;

class RechargeNotSetInfoLoadNetworkErrorRunnable implements Runnable {

	final RechargeNotSetInfoLoadThread loadThread;

    RechargeNotSetInfoLoadNetworkErrorRunnable(RechargeNotSetInfoLoadThread loadThread) {
        this.loadThread = loadThread;
    }

	@Override
	public void run() {
		loadThread.handler.activity.showToast("请检查你的网络!");
		loadThread.handler.activity.submitView.setClickable(true);
	}
}
