/*
 * Starts the lockout after repeated wrong patterns. It clears and disables the pattern view, then
 * starts a RetryCountDownTimer that ticks each second and keeps it in activity.lockTimer.
 */
package com.solvilix.mclient;

// 倒數計時開啟類
class UnlockCountdownStarter implements Runnable {
	final UnlockGesturePasswordActivity activity;

	UnlockCountdownStarter(UnlockGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.lockPatternView.clearPattern();
		activity.lockPatternView.setEnabled(false);
		activity.lockTimer = new RetryCountDownTimer(this, 30001L, 1000L).start();

	}
}
