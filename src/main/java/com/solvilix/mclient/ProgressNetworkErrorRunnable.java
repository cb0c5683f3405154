/*
 * Hides the loading overlay of the AddAuctionThread's activity and shows a network error message
 * through its showToast.
 */
package com.solvilix.mclient;

import android.view.View;

class ProgressNetworkErrorRunnable implements Runnable {
	
	final AddAuctionThread host;
	
	ProgressNetworkErrorRunnable(AddAuctionThread auctionThread) {
		this.host = auctionThread;
	}

	@Override
	public void run() {
		host.activity.loadingLayout.setVisibility(View.INVISIBLE);
		host.activity.showToast("网络错误，请检测网络");

	}
}
