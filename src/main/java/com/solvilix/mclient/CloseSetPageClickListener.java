/*
 * Closes the withdrawal settings screen on click, dismissing the confirmation dialog first if it
 * is showing.
 */
package com.solvilix.mclient;

import android.view.View;

class CloseSetPageClickListener implements View.OnClickListener {
	final AccountWithdrawSetActivity activity;
	
	CloseSetPageClickListener(AccountWithdrawSetActivity accountWithdrawSetActivity) {
		this.activity = accountWithdrawSetActivity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.confirmDialog.isShowing()) {
			activity.confirmDialog.dismiss();
		}
		activity.finish();
	}
}
