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
		// No values are put before the commit, so the tap only closes the screen. The clicked
		// position is not used.
		activity.withdrawPrefs.edit().commit();
		activity.finish();
	}
}
