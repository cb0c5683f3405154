/*
 * Runnable posted to the UI thread by YiCunBaoLoadThread for a reply whose tip is not success; it
 * hides the loading view, toasts the tip text and clears isRefreshing.
 */
package com.solvilix.mclient.activity;

import android.view.View;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.utils.ToastUtils;

class ShowServerErrorTask implements Runnable {
	private final String message;
	final YiCunBaoLoadThread task;

	ShowServerErrorTask(YiCunBaoLoadThread yiCunBaoLoadThread, String err) {
		this.task = yiCunBaoLoadThread;
		this.message = err;
	}

	@Override
	public void run() {
		this.task.activity.loadingView.setVisibility(View.GONE);
		// The toast shows the tip field itself, not the data field.
		ToastUtils.show(this.task.activity.getApplicationContext(), JsonExtractor.getTip(this.message));
		this.task.activity.isRefreshing = false;
	}
}
