/*
 * Disables the activity's send-code button and starts a 60-second CodeCountDownTimer that ticks
 * each second, stored in countDownTimer where the activity can reach it.
 */
package com.solvilix.mclient.identity;

/**
 * 发送认证码
 * 
 * 
 */
class CodeSendRunnable implements Runnable {
	final PhoneIdentityActivity activity;

	CodeSendRunnable(PhoneIdentityActivity activityt) {
		activity = activityt;
	}

	public void run() {
		activity.sendCodeButton.setEnabled(false);

		activity.countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
		activity.countDownTimer.start();
	}

}
