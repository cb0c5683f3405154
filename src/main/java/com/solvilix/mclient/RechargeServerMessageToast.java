/*
 * Used when the recharge reply carries a tip other than success or NOTLOGGEDIN; it hides the
 * loading layout and toasts the tip taken from the raw response it holds.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class RechargeServerMessageToast implements Runnable {
	private final String errorMessage;
	final RechargeRecordThread thread;

	RechargeServerMessageToast(RechargeRecordThread rechargerecordthread, String s) {
		thread = rechargerecordthread;
		errorMessage = s;
	}

	public void run() {
		thread.account.loadingLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(thread.account.getApplicationContext(), JsonExtractor.getTip(errorMessage), Toast.LENGTH_SHORT)
				.show();
	}
}
