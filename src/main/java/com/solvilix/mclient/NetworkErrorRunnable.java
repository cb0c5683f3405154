/*
 * Runs on the UI thread when the card request gets no response: shows a network toast and
 * re-enables submit.
 */
package com.solvilix.mclient;

class NetworkErrorRunnable implements Runnable {
	final CreateBankAccountThread owner;

	NetworkErrorRunnable(CreateBankAccountThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.showToast("请检查你的网络!");
		owner.activity.submitView.setClickable(true);
	}
}
