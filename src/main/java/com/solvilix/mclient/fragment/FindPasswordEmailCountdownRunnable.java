/*
 * Disables the send-code button and starts a 180-second countdown that ticks each second; when the
 * countdown finishes it re-enables the button.
 */
package com.solvilix.mclient.fragment;

class FindPasswordEmailCountdownRunnable implements Runnable {
	final FindPasswordEmailFragment fragment;

	FindPasswordEmailCountdownRunnable(FindPasswordEmailFragment findpasswordemailfragment) {
		fragment = findpasswordemailfragment;
	}

	@Override
	public void run() {
		fragment.sendCodeButton.setEnabled(false);
		FindPasswordEmailCountDownTimer verifyCodeTimer = new FindPasswordEmailCountDownTimer(this, 180000L, 1000L);
		verifyCodeTimer.start();
	}
}
