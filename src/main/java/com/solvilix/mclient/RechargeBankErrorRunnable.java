/*
 * Runs on the UI thread after a rejected bank recharge submit, showing the server's tip as a toast
 * and making the submit button clickable again.
 */
package com.solvilix.mclient;

class RechargeBankErrorRunnable implements Runnable {

	final RechargeBankSubmitThread submitThread;
	private final String message;

    RechargeBankErrorRunnable(RechargeBankSubmitThread submitThread, String message) {
        this.submitThread = submitThread;
        this.message = message;
    }

	@Override
	public void run() {
		submitThread.activity.showToast(message);
		submitThread.activity.submitButton.setClickable(true);
	}
}
