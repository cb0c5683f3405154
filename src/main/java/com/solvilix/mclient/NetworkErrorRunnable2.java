/*
 * Runs on the UI thread after the bank-card query gets an empty response. It hides the activity's
 * footer and shows a short toast asking the user to check the network, reaching the activity
 * through the thread's owner chain.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class NetworkErrorRunnable2 implements Runnable {
	final BankCardQueryThread owner;

	NetworkErrorRunnable2(BankCardQueryThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.activity.footerLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(owner.owner.activity.getApplicationContext(),
				"请检查你的网络!", Toast.LENGTH_SHORT).show();
	}
}
