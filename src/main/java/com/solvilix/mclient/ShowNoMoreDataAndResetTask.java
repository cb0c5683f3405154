/*
 * Posted when the filtered page counter passes the filter's page total; shows a no-more-data toast
 * and stops the list's loading state.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class ShowNoMoreDataAndResetTask implements Runnable {
	final TradeRecordPageLoadThread owner;

	ShowNoMoreDataAndResetTask(TradeRecordPageLoadThread owner) {
		this.owner = owner;
	}

	public void run() {
		Toast.makeText(owner.activity.getApplicationContext(), "没有更多的数据了......", Toast.LENGTH_SHORT).show();
		owner.activity.stopLoading();
	}
}
