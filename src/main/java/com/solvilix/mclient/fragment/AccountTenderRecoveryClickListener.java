/*
 * A view click listener bound to an AccountTenderRecoveryFrament, which it keeps in a final field
 * for use in its click callback.
 */
package com.solvilix.mclient.fragment;

import android.view.View;

class AccountTenderRecoveryClickListener implements View.OnClickListener {
	final AccountTenderRecoveryFrament fragment;

	AccountTenderRecoveryClickListener(AccountTenderRecoveryFrament accounttenderrecoveryframent) {
		fragment = accounttenderrecoveryframent;
	}

	@Override
	public void onClick(View v) {

	}

}
