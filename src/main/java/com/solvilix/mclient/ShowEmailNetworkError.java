/*
 * Shows a network-check toast when EmailLookupThread gets an empty or null response.
 */
package com.solvilix.mclient;

class ShowEmailNetworkError implements Runnable {
	final EmailLookupThread thread;

	ShowEmailNetworkError(EmailLookupThread thread) {
		this.thread = thread;
	}

	public void run() {
        this.thread.activity.showToast("请检查你的网络!");
    }
}
