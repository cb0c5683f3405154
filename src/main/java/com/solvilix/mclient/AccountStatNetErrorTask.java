/*
 * Runnable posted to the UI thread by AccountStatThread2 when the reply is empty; it shows a short
 * network-error toast through the activity's application context.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class AccountStatNetErrorTask implements Runnable {
	final AccountStatThread2 loader;

	AccountStatNetErrorTask(AccountStatThread2 loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		Toast.makeText(this.loader.activity.getApplicationContext(), "请检查你的网络!", Toast.LENGTH_SHORT).show();
	}
}
