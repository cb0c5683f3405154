/*
 * Runs on the UI thread after a rejected cash recharge submit, showing the server's tip as a toast
 * and making the submit button clickable again.
 */
package com.solvilix.mclient;

class RechargeCashErrorRunnable implements Runnable {

	final RechargeCashSubmitThread submitThread;
	private final String message;

    RechargeCashErrorRunnable(RechargeCashSubmitThread submitThread, String message) {
        this.submitThread = submitThread;
        this.message = message;
    }

	@Override
	public void run() {
		submitThread.activity.showToast(message);
		submitThread.activity.submitButton.setClickable(true);
	}
}
