/*
 * Shows the same check-network-or-retry toast when refreshing the login session during the publish
 * check returns -1.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.utils.ToastUtils;

class DebtPublishRetryToastRunnable implements Runnable{
	final DebtPublishCheckThread checker;
	
	DebtPublishRetryToastRunnable(DebtPublishCheckThread checker){
		this.checker = checker;
	}
	
	@Override
	public void run() {
		ToastUtils.show(checker.activity.getApplicationContext(), "请检查您的网络或稍后重试");
	}
}
