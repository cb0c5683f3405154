/*
 * Runs on the UI thread when the bank-card query gets a tip other than "success". It hides the
 * activity footer and toasts whatever JsonExtractor.getData pulls from the raw response kept in
 * message, so the shown text comes from the server's data part.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class ServerErrorRunnable implements Runnable {
	final BankCardQueryThread owner;
	private final String message;

	ServerErrorRunnable(BankCardQueryThread owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		owner.owner.activity.footerLayout.setVisibility(View.INVISIBLE);
		owner.owner.activity.footerLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(owner.owner.activity.getApplicationContext(),
				JsonExtractor.getData(message), Toast.LENGTH_SHORT).show();
	}
}
