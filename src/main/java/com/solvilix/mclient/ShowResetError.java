/*
 * Toasts the tip from a rejected password reset in ResetPasswordThread, exactly as the server sent
 * it.
 */
package com.solvilix.mclient;

class ShowResetError implements Runnable {
	final ResetPasswordThread thread;

	private final String message;

	ShowResetError(ResetPasswordThread thread, String message) {
		this.thread = thread;
		this.message = message;
	}

	public void run() {
        this.thread.activity.showToast(message);

    }
}
