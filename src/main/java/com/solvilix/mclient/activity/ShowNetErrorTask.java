/*
 * Runnable posted to the UI thread by YiCunBaoLoadThread when the reply is null. It hides the
 * loading view and shows a retry toast; during a refresh it also hides the list, shows the failure
 * panel with the same text and clears isRefreshing.
 */
package com.solvilix.mclient.activity;

import android.view.View;

import com.solvilix.mclient.utils.ToastUtils;

class ShowNetErrorTask implements Runnable {
	final YiCunBaoLoadThread task;

	ShowNetErrorTask(YiCunBaoLoadThread yiCunBaoLoadThread) {
		this.task = yiCunBaoLoadThread;
	}

	@Override
	public void run() {
		this.task.activity.loadingView.setVisibility(View.INVISIBLE);
		ToastUtils.show(this.task.activity.getApplicationContext(), "请检查您的网络或稍后重试");

		// Outside a refresh the list stays visible, so pages already loaded remain on screen.
		if (this.task.activity.isRefreshing) {
			this.task.activity.progressLayout.setVisibility(View.VISIBLE);
			this.task.activity.loadResultView.showFailed();
			this.task.activity.loadResultView.setFailShow("请检查您的网络或稍后重试");
			this.task.activity.isRefreshing = false;
			this.task.activity.listView.setVisibility(View.GONE);
		}
	}
}
