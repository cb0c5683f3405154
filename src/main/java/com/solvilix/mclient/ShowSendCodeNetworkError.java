/*
 * Shows a network-check toast when SendUpdateCodeThread gets an empty or null response.
 */
package com.solvilix.mclient;

class ShowSendCodeNetworkError implements Runnable {
	final SendUpdateCodeThread thread;

	ShowSendCodeNetworkError(SendUpdateCodeThread thread) {
        this.thread = thread;
    }

	public void run() {
		thread.activity.showToast("请检查你的网络");
    }
}
