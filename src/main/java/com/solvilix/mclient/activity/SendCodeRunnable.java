/*
 * Disables the send-code button and starts a 180-second countdown, ticking once per second, that
 * drives the button's label.
 */
package com.solvilix.mclient.activity;

class SendCodeRunnable implements Runnable {

	final FindBackPayPassWordActivity activity;

	SendCodeRunnable(FindBackPayPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sendCodeButton.setEnabled(false);
		SendCodeTimer timer = new SendCodeTimer(SendCodeRunnable.this,180 * 1000,
				1000);
		timer.start();
	}

}
