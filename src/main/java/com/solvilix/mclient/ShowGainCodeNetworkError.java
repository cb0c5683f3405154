/*
 * Shows a network-check toast when GainCodeThread gets an empty or null response.
 */
package com.solvilix.mclient;

class ShowGainCodeNetworkError implements Runnable {
	final GainCodeThread thread;

	ShowGainCodeNetworkError(GainCodeThread thread) {
		this.thread = thread;
	}

	public void run() {
        this.thread.activity.showToast("请检查你的网络");
    }
}
