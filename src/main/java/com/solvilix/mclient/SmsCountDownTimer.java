/*
 * On each tick, shows the remaining whole seconds on the activity's add button in white; on
 * finish, re-enables the button and restores its label.
 */
package com.solvilix.mclient;

import android.graphics.Color;
import android.os.CountDownTimer;

class SmsCountDownTimer extends CountDownTimer {
	SmsCountDownTimer(CountdownStarter countdownStarter, long paramLong1, long paramLong2) {
		super(paramLong1, paramLong2);
		this.starter = countdownStarter;
	}

	public void onFinish() {
		this.starter.activity.addButton.setEnabled(true);
		this.starter.activity.addButton.setText("获取验证码");
	}

	public void onTick(long millisUntilFinished) {
		// Integer division truncates, e.g. 179500 ms left shows as 179.
		int restSeconds = (int) (millisUntilFinished / 1000L);
		this.starter.activity.addButton.setTextColor(Color.WHITE);
		this.starter.activity.addButton.setText("已发送 (" + restSeconds + ")");
	}

	final CountdownStarter starter;
}
