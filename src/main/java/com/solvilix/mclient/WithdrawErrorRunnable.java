/*
 * Carries an error message from WithdrawThread to the UI thread, where run() shows it through the
 * activity's showToast.
 */
package com.solvilix.mclient;

/**
 * 提现错误提示
 */
class WithdrawErrorRunnable implements Runnable {
	final WithdrawThread thread;
	private final String errorMessage;

	WithdrawErrorRunnable(WithdrawThread thread, String errorMessage) {
		this.thread = thread;
		this.errorMessage = errorMessage;
	}

	@Override
	public void run() {
		thread.activity.showToast(errorMessage);
	}
}
