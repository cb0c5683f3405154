/*
 * Runs on the UI thread after the server accepts a new bank card: closes the loading dialog, shows
 * a success toast and blanks the five saved bank-selection values so the next add form starts
 * empty. It then opens MyAccount, finishes this activity and re-enables submit.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

class AccountCreatedRunnable implements Runnable {
	final CreateBankAccountThread owner;

	AccountCreatedRunnable(CreateBankAccountThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if(owner.activity.loadingDialog.isShowing()){
			owner.activity.loadingDialog.dismiss();
        }
		Toast.makeText(owner.activity.getApplicationContext(),
				"恭喜您,添加银行卡成功！", Toast.LENGTH_LONG).show();
		SharedPreferences.Editor editor = owner.activity.withdrawPrefs.edit();
		editor.putString("select_bank", "");
		editor.putString("cityname", "");
		editor.putString("open_bank", "");
		editor.putString("provincename", "");
		editor.putString("belong_bank", "");
		editor.commit();
		Intent intent = new Intent(owner.activity, MyAccount.class);
		owner.activity.startActivity(intent);
		owner.activity.finish();
		owner.activity.submitView.setClickable(true);
	}
}
