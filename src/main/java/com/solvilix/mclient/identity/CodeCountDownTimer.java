/*
 * Counts down the resend wait on PhoneIdentityActivity's send button, showing the seconds left on
 * each tick and re-enabling the button with its original label at the end.
 */
package com.solvilix.mclient.identity;

import android.os.CountDownTimer;

/**
 * 发送认证码计时器
 * 
 * 
 */
class CodeCountDownTimer extends CountDownTimer {
	final CodeSendRunnable sendRunnable;

	CodeCountDownTimer(CodeSendRunnable sendrunnable, long l, long l1) {
		super(l, l1);
		sendRunnable=sendrunnable;
	}

	public void onTick(long l) {
        // Integer division truncates, so 59400 ms left shows 59.
        int i = (int) (l / 1000);
        sendRunnable.activity.sendCodeButton.setText("已发送 (" + i + ")");
	}

	public void onFinish() {
		sendRunnable.activity.sendCodeButton.setEnabled(true);
		sendRunnable.activity.sendCodeButton.setText("获取验证码");
	}

}
