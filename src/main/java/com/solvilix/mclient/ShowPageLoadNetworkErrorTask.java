/*
 * Shows a network error toast on the UI thread when a next-page request got an empty response; the
 * loading state is not changed.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class ShowPageLoadNetworkErrorTask implements Runnable {
	final TradeRecordPageLoadThread owner;

	ShowPageLoadNetworkErrorTask(TradeRecordPageLoadThread owner) {
		this.owner = owner;
	}

	public void run() {
		Toast.makeText(owner.activity.getApplicationContext(), "请检查你的网络!", Toast.LENGTH_SHORT).show();
	}
}
