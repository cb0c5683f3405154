/*
 * Runs on the UI thread when the account statistics request gets an empty response. It hides the
 * loading overlay and toasts a cannot-reach-server message.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class LoadStatNetworkErrorRunnable implements Runnable {
	
	final LoadStatInfoThread thread;
	
	LoadStatNetworkErrorRunnable(LoadStatInfoThread loadStatInfoThread) {
		this.thread = loadStatInfoThread;
	}

	@Override
	public void run() {

		thread.activity.loadingLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(thread.activity.getApplicationContext(), "无法连接到服务器！", Toast.LENGTH_SHORT).show();

	}
}
