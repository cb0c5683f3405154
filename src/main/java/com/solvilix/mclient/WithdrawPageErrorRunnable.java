/*
 * Runs on the UI thread when the withdrawal page request returns a non-success tip. It hides the
 * loading overlay and toasts that tip, read again from the raw response with JsonExtractor.getTip.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class WithdrawPageErrorRunnable implements Runnable {
	
	final InitWithdrawPageThread thread;
	private final String message;
	
	WithdrawPageErrorRunnable(InitWithdrawPageThread initWithdrawPageThread, String result) {
		this.thread = initWithdrawPageThread;
		this.message=result;
	}

	@Override
	public void run() {

		thread.handler.activity.loadingLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(thread.handler.activity.getApplicationContext(),
				JsonExtractor.getTip(message), Toast.LENGTH_SHORT).show();
	}
}
