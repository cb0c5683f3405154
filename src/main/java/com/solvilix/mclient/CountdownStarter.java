/*
 * Disables the activity's add button and starts a 180-second SmsCountDownTimer that ticks every
 * second and re-enables the button when it finishes.
 */
package com.solvilix.mclient;

class CountdownStarter implements Runnable {
	CountdownStarter(AccountWithdrawAddBankActivity paramAccountWithdrawAddBankActivity) {
		this.activity = paramAccountWithdrawAddBankActivity;
	}

	public void run() {
		this.activity.addButton.setEnabled(false);
		this.activity.countDownTimer = new SmsCountDownTimer(this, 180000L, 1000L);
		this.activity.countDownTimer.start();
	}

	final AccountWithdrawAddBankActivity activity;
}
