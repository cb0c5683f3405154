/*
 * For SetChangePayPasswordThread: shows a network-check toast and makes submit clickable again so
 * the change can be retried.
 */
package com.solvilix.mclient;

class ShowChangePayNetworkError implements Runnable {
	final SetChangePayPasswordThread owner;

	ShowChangePayNetworkError(SetChangePayPasswordThread thread) {
		this.owner = thread;
	}

	public void run() {
        this.owner.activity.showToast("请检查你的网络!");
        this.owner.activity.submitButton.setClickable(true);
    }
}
