/*
 * Reports a failed funds info request on the UI thread: hides the loading layout and toasts the
 * tip text read from the raw response.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class ShowServerErrorTask implements Runnable {
	/**
	 * Raw response text; run() extracts its tip field for the toast.
	 */
	private final String message;
	final FundsInfoLoadThread owner;

	ShowServerErrorTask(FundsInfoLoadThread owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	public void run() {
		owner.activity.loadingLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(owner.activity.getApplicationContext(), JsonExtractor.getTip(message), Toast.LENGTH_SHORT)
				.show();
	}
}
