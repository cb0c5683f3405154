/*
 * Opens AccountTenderRecoveryActivity for the tapped row and passes that row's id as the string
 * extra "id".
 */
package com.solvilix.mclient.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvilix.mclient.AccountTenderRecoveryActivity;

class AccountTenderRecoveryItemClickListener implements AdapterView.OnItemClickListener {
	final AccountTenderRecoveryHandler handler;

	AccountTenderRecoveryItemClickListener(AccountTenderRecoveryHandler accounttenderrecoveryhandler) {
		handler = accounttenderrecoveryhandler;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Position 0 is skipped and rows are read at position - 1, so list item 0 is not a data
		// row; for example, tapping position 3 opens dataList element 2. The upper bound excludes
		// positions past the list.
		if (position != 0 && position <= handler.fragment.dataList.size()) {
			String str = String.valueOf(handler.fragment.dataList.get(position - 1).id);
			Intent intent = new Intent(
					handler.fragment.getActivity(),
					AccountTenderRecoveryActivity.class);
			intent.putExtra("id", str);
			handler.fragment.startActivity(intent);
		}
	}
}
