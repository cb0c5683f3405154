/*
 * Posted to the UI thread by StatInfoThread when the login refresh returns -1. It does the same
 * hide-and-toast as StatInfoErrorRunnable.
 */
package com.solvilix.mclient.activity;

import android.view.View;

import com.solvilix.mclient.utils.ToastUtils;

// 刷新登录状态失败时的提示
class StatInfoRetryRunnable implements Runnable {
	final StatInfoThread task;

	StatInfoRetryRunnable(StatInfoThread statInfoThread) {
		this.task = statInfoThread;
	}

	@Override
	public void run() {
		task.activity.loadingLayout.setVisibility(View.GONE);
		ToastUtils
				.showToast(task.activity.getApplicationContext(),
						"请检查您的网络或稍后重试");
	}
}
