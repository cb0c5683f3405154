package com.solvilix.mclient;

/**
 * 提现网络错误提示
 */
class NetworkErrorNotifier implements Runnable {
	final WithdrawThread thread;

	NetworkErrorNotifier(WithdrawThread thread) {
		this.thread = thread;
	}

	/**
	 * Posted through runOnUiThread when the withdraw request got no response.
	 */
	@Override
	public void run() {
		thread.activity.showToast("请检查您的网络或稍后重试");
		thread.activity.withdrawButton.setClickable(true);
	}
}
