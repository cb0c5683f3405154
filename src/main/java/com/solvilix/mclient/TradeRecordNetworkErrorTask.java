/*
 * Shows a network error toast on the UI thread when the page-one reload got an empty response.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class TradeRecordNetworkErrorTask implements Runnable {
	final TradeRecordLoadThread owner;

	TradeRecordNetworkErrorTask(TradeRecordLoadThread owner) {
		this.owner = owner;
	}

	public void run() {
		Toast.makeText(owner.activity.getApplicationContext(), "请检查你的网络!", Toast.LENGTH_SHORT).show();
	}
}
