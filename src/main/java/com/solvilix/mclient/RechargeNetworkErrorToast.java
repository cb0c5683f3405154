/*
 * Posted by RechargeRecordThread when the session refresh returns -1; it hides the loading layout
 * and shows a network-or-retry toast.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class RechargeNetworkErrorToast implements Runnable {
	final RechargeRecordThread thread;

	RechargeNetworkErrorToast(RechargeRecordThread rechargerecordthread) {
		thread = rechargerecordthread;
	}

	public void run() {
		thread.account.loadingLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(thread.account.getApplicationContext(), "请检查您的网络或稍后重试", Toast.LENGTH_SHORT).show();
	}
}
