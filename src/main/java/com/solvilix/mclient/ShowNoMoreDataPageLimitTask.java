/*
 * Posted when the next page would pass the page count stored from the server; shows a no-more-data
 * toast and stops the loading state.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class ShowNoMoreDataPageLimitTask implements Runnable {
	final TradeRecordPageLoadThread owner;

	ShowNoMoreDataPageLimitTask(TradeRecordPageLoadThread owner) {
		this.owner = owner;
	}

	public void run() {
		Toast.makeText(owner.activity.getApplicationContext(), "没有更多的数据了......", Toast.LENGTH_SHORT).show();
		owner.activity.stopLoading();
	}
}
