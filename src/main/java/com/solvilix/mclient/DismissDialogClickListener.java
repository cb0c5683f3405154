/*
 * Closes the bank selection dialog on click; the isShowing check makes a click while it is hidden
 * do nothing.
 */
package com.solvilix.mclient;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final AccountWithdrawSetActivity activity;
	
	DismissDialogClickListener(AccountWithdrawSetActivity accountWithdrawSetActivity) {
		this.activity = accountWithdrawSetActivity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.selectBankDialog.isShowing()) {
			activity.selectBankDialog.dismiss();
		}
	}
}
