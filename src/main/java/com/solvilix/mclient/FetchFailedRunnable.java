/*
 * Shows a network failure toast, hides the loading overlay and makes the submit button clickable
 * again on the WithdrawTask's activity.
 */
package com.solvilix.mclient;

import android.view.View;

import com.solvilix.mclient.utils.ToastUtils;

class FetchFailedRunnable implements Runnable {
	
	final AccountWithdrawSetActivity.WithdrawTask host;
	
	FetchFailedRunnable(AccountWithdrawSetActivity.WithdrawTask withdrawTask) {
		this.host = withdrawTask;
	}

	@Override
	public void run() {
		ToastUtils.showToast(host.activity, "获取数据失败，请检查网络！");
		host.activity.loadingLayout.setVisibility(View.INVISIBLE);
		host.activity.submitButton.setClickable(true);

	}
}
