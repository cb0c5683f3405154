package com.solvilix.mclient;

import android.view.View;

/**
 * Hides the progress view; it must run on the UI thread.
 */
class HideProgressRunnableB implements Runnable {
	final AddAuctionThread host;

	HideProgressRunnableB(AddAuctionThread auctionThread) {
		this.host = auctionThread;
	}

	@Override
	public void run() {
		host.activity.loadingLayout.setVisibility(View.INVISIBLE);
	}
}
