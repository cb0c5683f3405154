/*
 * Wraps one call that clears the pattern drawn on the activity's lockPatternView, so the clearing
 * can be passed around as a Runnable.
 */
package com.solvilix.mclient;

class CreateGesturePasswordRunnable implements Runnable {
	final CreateGesturePasswordActivity outerActivity;

	CreateGesturePasswordRunnable(CreateGesturePasswordActivity outerActivity) {
		this.outerActivity = outerActivity;
	}

	@Override
	public void run() {
		outerActivity.lockPatternView.clearPattern();
	}
}
