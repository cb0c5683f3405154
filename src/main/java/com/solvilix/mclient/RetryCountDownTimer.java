/*
 * Counts down the lockout after too many wrong gesture patterns, showing the seconds left in the
 * message view. When it ends, it re-enables the pattern view and resets the failure count to zero.
 */
package com.solvilix.mclient;

import android.graphics.Color;
import android.os.CountDownTimer;

class RetryCountDownTimer extends CountDownTimer {
	final UnlockCountdownStarter owner;

	RetryCountDownTimer(UnlockCountdownStarter owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Subtracts one, so with about 30000 ms left the label reads 29; once that reaches zero,
		// the prompt to draw the pattern returns in white.
		int secondsRemaining = (int) (millisUntilFinished / 1000) - 1;
		if (secondsRemaining > 0) {
			owner.activity.messageView.setText(secondsRemaining + " 秒后重试");
		} else {
			owner.activity.messageView.setText("请绘制手势密码");
			owner.activity.messageView.setTextColor(Color.WHITE);
		}
	}

	@Override
	public void onFinish() {
		owner.activity.lockPatternView.setEnabled(true);
		owner.activity.failedAttempts = 0;
	}
}
