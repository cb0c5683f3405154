/*
 * Posted to the UI thread by StatInfoThread when its stat request returns null. It hides
 * loadingLayout and shows a network-error toast on the application context.
 */
package com.solvilix.mclient.activity;

import android.view.View;

import com.solvilix.mclient.utils.ToastUtils;

// 统计信息网络异常Runnable
class StatInfoErrorRunnable implements Runnable {
	final StatInfoThread task;

	StatInfoErrorRunnable(StatInfoThread statInfoThread) {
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
