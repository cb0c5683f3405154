/*
 * Posted by WithdrawPageThread on an empty reply; it shows a retry toast through the handler's
 * account activity.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.utils.ToastUtils;

class WithdrawNetworkErrorToast implements Runnable {
	final WithdrawPageThread thread;

	WithdrawNetworkErrorToast(WithdrawPageThread withdrawpagethread) {
		thread = withdrawpagethread;
	}

	public void run() {
		ToastUtils.show(thread.handler.account, "请检查您的网络或稍后重试!");
	}
}
