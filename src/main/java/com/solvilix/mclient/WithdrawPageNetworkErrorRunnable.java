/*
 * Runs on the UI thread when the withdrawal page request gets an empty response. It hides the
 * loading overlay and asks the user to check their network.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class WithdrawPageNetworkErrorRunnable implements Runnable {
	
	final InitWithdrawPageThread thread;
	
	WithdrawPageNetworkErrorRunnable(InitWithdrawPageThread initWithdrawPageThread) {
		this.thread = initWithdrawPageThread;
	}

	@Override
	public void run() {

		thread.handler.activity.loadingLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(thread.handler.activity.getApplicationContext(), "请检查你的网络!",
				Toast.LENGTH_SHORT).show();

	}
}
