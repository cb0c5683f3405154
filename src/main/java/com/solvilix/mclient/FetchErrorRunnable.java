/*
 * Re-enables the submit button of the WithdrawTask's activity so another attempt can be made, then
 * shows the given message text as a toast.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.utils.ToastUtils;

class FetchErrorRunnable implements Runnable {
	
	final AccountWithdrawSetActivity.WithdrawTask host;
	private final String message;
	
	 FetchErrorRunnable(AccountWithdrawSetActivity.WithdrawTask withdrawTask, String result) {
		this.host = withdrawTask;
		this.message = result;
		
	}

	@Override
	public void run() {
		host.activity.submitButton.setClickable(true);
		ToastUtils.showToast(host.activity, message);

	}
}
