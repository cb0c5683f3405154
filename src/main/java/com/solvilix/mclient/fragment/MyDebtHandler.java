/*
 * Redraws AccountMyDebtFrament's list on any message; MyDebtCountdownTask sends one each second.
 */
package com.solvilix.mclient.fragment;

import android.os.Handler;
import android.os.Message;

class MyDebtHandler extends Handler {
	final AccountMyDebtFrament fragment;
	MyDebtHandler(AccountMyDebtFrament fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		fragment.adapter.notifyDataSetChanged();
	}

}
