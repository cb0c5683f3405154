/*
 * Runs on the UI thread when AccountInfoLoadThread gets a non-success reply. It toasts the tip
 * taken from the raw response and re-enables the add button so the user can try again.
 */
package com.solvilix.mclient;

import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class ToastRunnable implements Runnable{
	
	final AccountInfoLoadThread loader;
	private final String message;

	ToastRunnable(AccountInfoLoadThread newLoader, String message) {
		loader = newLoader;
		this.message = message;
	}
	
	@Override
	public void run() {
		Toast.makeText(
				loader.activity.getApplicationContext(),
				JsonExtractor
						.getTip(message),
				Toast.LENGTH_SHORT)
				.show();
		loader.activity.addButton.setClickable(true);
	}
}
