/*
 * Mirrors the bank-name field into the activity's withdrawPrefs under "belong_bank" on every text
 * change. Only onTextChanged does any work, and each change is written at once with commit.
 */
package com.solvilix.mclient;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

class BankNameTextWatcher implements TextWatcher {
	
	final AccountWithdrawAddBankActivity activity;
	
	/**
	 * 开户行名称监听
	 */
	BankNameTextWatcher(AccountWithdrawAddBankActivity activity_) {
		this.activity = activity_;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Log.i("AccountWithdrawAddBankActivity", "S:" + s.toString());
		// Whether the field is empty or not, the key is always written. Clearing the field stores
		// "" rather than leaving the old name behind.
		if (!TextUtils.isEmpty(s.toString())) {
			SharedPreferences.Editor editor = activity.withdrawPrefs.edit();
			editor.putString("belong_bank", s.toString());
			editor.commit();
		} else {
			SharedPreferences.Editor editor = activity.withdrawPrefs.edit();
			editor.putString("belong_bank", "");
			editor.commit();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
