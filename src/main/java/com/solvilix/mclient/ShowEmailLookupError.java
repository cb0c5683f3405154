/*
 * Toasts the tip that EmailLookupThread got from a failed lookup; no button state changes.
 */
package com.solvilix.mclient;

class ShowEmailLookupError implements Runnable {
	final EmailLookupThread thread;

	private final String message;

	ShowEmailLookupError(EmailLookupThread thread, String message) {
		this.thread = thread;
		this.message = message;
	}

	public void run() {
        this.thread.activity.showToast(message);
    }
}
