/*
 * Drives the send-code button on the email recovery screen. On each tick it shows the seconds
 * left. On finish it hides the email layout, re-enables the button and restores its label.
 */
package com.solvilix.mclient.fragment;

import android.os.CountDownTimer;
import android.view.View;

class FindPasswordEmailCountDownTimer extends CountDownTimer {
	final FindPasswordEmailCountdownRunnable runnable;

	FindPasswordEmailCountDownTimer(FindPasswordEmailCountdownRunnable findpasswordemailcountdownrunnable, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		runnable = findpasswordemailcountdownrunnable;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 179600 ms left shows as 179.
		int secondsLeft = (int) (millisUntilFinished / 1000L);
		runnable.fragment.sendCodeButton.setTextSize(16);
		runnable.fragment.sendCodeButton.setText((new StringBuilder("已发送 (")).append(secondsLeft).append(")").toString());
	}

	@Override
	public void onFinish() {
		runnable.fragment.emailLayout.setVisibility(View.INVISIBLE);
		runnable.fragment.sendCodeButton.setEnabled(true);
		runnable.fragment.sendCodeButton.setText("获取验证码");
	}
}
