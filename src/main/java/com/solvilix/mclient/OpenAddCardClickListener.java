/*
 * Closes the bank selection dialog if open and starts AccountWithdrawAddCardPCNActivity for a
 * result. The result returns to the activity tagged with request code 1003.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.view.View;

class OpenAddCardClickListener implements View.OnClickListener {
	final AccountWithdrawSetActivity activity;
	
	OpenAddCardClickListener(AccountWithdrawSetActivity accountWithdrawSetActivity) {
		this.activity = accountWithdrawSetActivity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.selectBankDialog.isShowing()) {
			activity.selectBankDialog.dismiss();
		}
		Intent intent = new Intent(activity, AccountWithdrawAddCardPCNActivity.class); //到绑定银行卡的Activity
		activity.startActivityForResult(intent, 1003);
	}
}
