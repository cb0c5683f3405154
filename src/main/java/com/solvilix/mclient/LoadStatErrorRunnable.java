/*
 * Runs on the UI thread when the account statistics request returns a non-success tip. It hides
 * the loading overlay and toasts the tip that JsonExtractor.getTip reads from the raw response.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class LoadStatErrorRunnable implements Runnable {
	
	final LoadStatInfoThread thread;
	private final String message;
	
	LoadStatErrorRunnable(LoadStatInfoThread loadStatInfoThread, String result) {
		this.thread = loadStatInfoThread;
		this.message = result;
	}

	@Override
	public void run() {

		thread.activity.loadingLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(thread.activity.getApplicationContext(),
				JsonExtractor.getTip(message), Toast.LENGTH_SHORT).show();
	}
}
