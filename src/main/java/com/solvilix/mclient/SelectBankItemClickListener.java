package com.solvilix.mclient;

import android.view.View;
import android.widget.AdapterView;

class SelectBankItemClickListener implements AdapterView.OnItemClickListener {
	final AccountWithdrawSelectBankActivity activity;

	SelectBankItemClickListener(AccountWithdrawSelectBankActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stored as BankCardNameItemClickListener stores a bank: its name, and its value as the type.
		activity.withdrawPrefs.edit().putString("select_bank", activity.banks.get(position).name)
				.putString("select_type", String.valueOf(activity.banks.get(position).value)).commit();
		activity.finish();
	}
}
