/*
 * Runs on the UI thread when identity verification is rejected, showing the server's tip as a
 * toast and re-enabling the submit view for another try.
 */
package com.solvilix.mclient;

class RechargeNotSetInfoAuthErrorRunnable implements Runnable {

	final RechargeNotSetInfoAuthThread authThread;
	private final String message;

    RechargeNotSetInfoAuthErrorRunnable(RechargeNotSetInfoAuthThread authThread, String message) {
        this.authThread = authThread;
        this.message = message;
    }

	@Override
	public void run() {
		authThread.activity.showToast(message);
		authThread.activity.submitView.setClickable(true);
	}
}
