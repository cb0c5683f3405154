/*
 * Countdown that shows the remaining seconds on the send-code button each tick and re-enables it
 * with its original label when time runs out.
 */
package com.solvilix.mclient.activity;

import android.os.CountDownTimer;

class SendCodeTimer extends CountDownTimer {

	final SendCodeRunnable outer;

	SendCodeTimer(SendCodeRunnable outer, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.outer = outer;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 2500 ms remaining shows as 2.
		int seconds = (int) (millisUntilFinished / 1000);
		outer.activity.sendCodeButton.setTextSize((float) 16.0);
		outer.activity.sendCodeButton.setText("已发送 (" + seconds + ")");
	}

	@Override
	public void onFinish() {
		outer.activity.sendCodeButton.setEnabled(true);
		outer.activity.sendCodeButton.setText("获取验证码");
	}

}
