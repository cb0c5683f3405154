/*
 * Posted by RechargeRecordThread when the request returns nothing; it hides the loading layout and
 * asks the user to check the network.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class RechargeNetworkCheckToast implements Runnable {
	final RechargeRecordThread thread;

	RechargeNetworkCheckToast(RechargeRecordThread rechargerecordthread) {
		thread = rechargerecordthread;
	}

	public void run() {
		thread.account.loadingLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(thread.account.getApplicationContext(), "请检查你的网络!", Toast.LENGTH_SHORT).show();
	}
}
