/*
 * Runs on the UI thread to turn pull-to-load back on for the trade record list, on behalf of the
 * background page loader.
 */
package com.solvilix.mclient;

class EnablePullLoadTask implements Runnable {
	final TradeRecordPageLoadThread owner;

	EnablePullLoadTask(TradeRecordPageLoadThread owner) {
		this.owner = owner;
	}

	public void run() {
		owner.activity.recordList.setPullLoadEnable(true);
	}
}
