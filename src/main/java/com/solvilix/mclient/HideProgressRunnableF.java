package com.solvilix.mclient;

import android.view.View;

/**
 * Hides the progress view; it must run on the UI thread.
 */
class HideProgressRunnableF implements Runnable {
	final AddAuctionThread host;

	HideProgressRunnableF(AddAuctionThread addAuctionThread) {

		this.host = addAuctionThread;
	}

	@Override
	public void run() {
		host.activity.loadingLayout.setVisibility(View.INVISIBLE);
	}
}
