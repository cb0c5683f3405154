/*
 * Runnable posted by WithdrawPageThread2 when the reply is empty; it shows a short network-error
 * toast, reaching the context through the page handler's activity.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class WithdrawPageNetErrorTask implements Runnable {
	final WithdrawPageThread2 loader;

	WithdrawPageNetErrorTask(WithdrawPageThread2 loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		Toast.makeText(this.loader.handler.activity.getApplicationContext(), "请检查你的网络!", Toast.LENGTH_SHORT).show();
	}
}
