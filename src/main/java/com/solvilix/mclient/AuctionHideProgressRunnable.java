/*
 * Hides the loading overlay of the activity held by the given AddAuctionThread, using INVISIBLE so
 * the overlay keeps its layout space.
 */
package com.solvilix.mclient;

import android.view.View;

class AuctionHideProgressRunnable implements Runnable {
	final AddAuctionThread host;

	AuctionHideProgressRunnable(AddAuctionThread addAuctionThread) {
		this.host = addAuctionThread;
	}

	@Override
	public void run() {
		host.activity.loadingLayout.setVisibility(View.INVISIBLE);
	}
}
