/*
 * Receives the data JSON from AccountYetDebtLoadThread on the main thread and parses it as
 * AccountTenderRecovery for logging. It then fills the four summary text views from the fragment's
 * periodCount, interestAmount, principalAmount and totalAmount, each followed by 笔.
 */
package com.solvilix.mclient.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.bean.AccountTenderRecovery;

class AccountYetDebtHandler extends Handler {
	final AccountYetDebtFrament fragment;

	AccountYetDebtHandler(AccountYetDebtFrament accountyetdebtframent) {
		super();
		fragment = accountyetdebtframent;
	}

	@Override
	public void handleMessage(Message message) {
		// Every message is handled the same way; what is not checked.
		String responseData = (String) message.obj;
		if (!TextUtils.isEmpty(responseData)) {
			AccountTenderRecovery accountTenderRecovery = com.solvilix.mclient.utils.JsonUtils
					.fromJson(responseData, com.solvilix.mclient.bean.AccountTenderRecovery.class);
			Log.i("AccountYetDebtFrament", accountTenderRecovery.toString());
			// The text comes from fragment fields, not from the parsed response, so it shows
			// whatever the fragment held when the message arrived; for example, a periodCount of 3
			// shows "3笔".
			fragment.periodValue.setText((new StringBuilder(String
					.valueOf(fragment.periodCount))).append("笔").toString());
			fragment.interestValue.setText((new StringBuilder(String
					.valueOf(fragment.interestAmount))).append("笔").toString());
			fragment.principalValue.setText((new StringBuilder(String
					.valueOf(fragment.principalAmount))).append("笔").toString());
			fragment.totalValue.setText((new StringBuilder(String
					.valueOf(fragment.totalAmount))).append("笔").toString());
		}
	}
}
