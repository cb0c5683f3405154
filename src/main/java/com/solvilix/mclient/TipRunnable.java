/*
 * Runs on the UI thread when the card request returns a tip other than success: closes the loading
 * dialog, logs and toasts that tip, and re-enables submit.
 */
package com.solvilix.mclient;

import android.util.Log;

class TipRunnable implements Runnable {
	final CreateBankAccountThread owner;
	private final String tipMessage;

	TipRunnable(CreateBankAccountThread owner, String tipMessage) {
		this.owner = owner;
		this.tipMessage = tipMessage;
	}

	@Override
	public void run() {
		if(owner.activity.loadingDialog.isShowing()){
			owner.activity.loadingDialog.dismiss();
        }
		Log.i("=tip=====",tipMessage);
		owner.activity.showToast(tipMessage);
		owner.activity.submitView.setClickable(true);
	}
}
