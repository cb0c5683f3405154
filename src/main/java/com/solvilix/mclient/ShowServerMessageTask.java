/*
 * Runnable posted to the UI thread by AccountStatThread2 for a non-success reply; it takes the
 * full reply, extracts its data field and shows that text as a short toast.
 */
package com.solvilix.mclient;

import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class ShowServerMessageTask implements Runnable {
	private final String message;
	final AccountStatThread2 loader;

	ShowServerMessageTask(AccountStatThread2 loader, String msg) {
		this.loader = loader;
		this.message = msg;
	}

	@Override
	public void run() {
		Toast.makeText(this.loader.activity.getApplicationContext(), JsonExtractor.getData(this.message), Toast.LENGTH_SHORT).show();
	}
}
