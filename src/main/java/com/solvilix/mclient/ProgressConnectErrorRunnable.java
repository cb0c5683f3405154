/*
 * Shows a short toast asking the user to check the network or retry later, and hides the loading
 * overlay of the AddAuctionThread's activity.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class ProgressConnectErrorRunnable implements Runnable {
	
	final AddAuctionThread host;
	
	ProgressConnectErrorRunnable(AddAuctionThread auctionThread) {
		this.host = auctionThread;
	}

	@Override
	public void run() {
		Toast.makeText(host.activity.getApplicationContext(), "请检查您的网络或稍后重试",
				Toast.LENGTH_SHORT).show();
		host.activity.loadingLayout.setVisibility(View.INVISIBLE);
	}
}
