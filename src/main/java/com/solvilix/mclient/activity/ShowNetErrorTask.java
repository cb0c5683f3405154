package com.solvilix.mclient.activity;

import com.solvilix.mclient.utils.ToastUtils;

class ShowNetErrorTask implements Runnable {
	final YiCunBaoLoadThread task;

	ShowNetErrorTask(YiCunBaoLoadThread yiCunBaoLoadThread) {
		this.task = yiCunBaoLoadThread;
	}

	@Override
	public void run() {
		// 4 is View.INVISIBLE, while the other branches use 8, View.GONE.
		this.task.activity.loadingView.setVisibility(4);
		ToastUtils.show(this.task.activity.getApplicationContext(), "请检查您的网络或稍后重试");

		// During a refresh the list is hidden and the failure view shows the same message.
		if (this.task.activity.isRefreshing) {
			this.task.activity.progressLayout.setVisibility(0);
			this.task.activity.loadResultView.showFailed();
			this.task.activity.loadResultView.setFailShow("请检查您的网络或稍后重试");
			this.task.activity.isRefreshing = false;
			this.task.activity.listView.setVisibility(8);
		}
	}
}
