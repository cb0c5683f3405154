/*
 * Shows the over-balance toast, reaching the withdraw activity through the watcher's handler.
 */
package com.solvilix.mclient;

class WithdrawMaxBalanceErrorTask implements Runnable {
	final WithdrawAmountWatcher owner;

	WithdrawMaxBalanceErrorTask(WithdrawAmountWatcher owner) {
		this.owner = owner;
	}

	public void run() {
		owner.owner.activity.showToast("您输的值不能超过你的最大余额！");
	}
}
