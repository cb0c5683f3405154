package com.solvilix.mclient;

import android.view.View;

/**
 * Hides the progress view; it must run on the UI thread.
 */
class HideProgressRunnableC implements Runnable {
	final AddAuctionThread host;

	HideProgressRunnableC(AddAuctionThread addAuctionThread) {
		this.host = addAuctionThread;
	}

	@Override
	public void run() {
		host.activity.loadingLayout.setVisibility(View.INVISIBLE);
	}
}
