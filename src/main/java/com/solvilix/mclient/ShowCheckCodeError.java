/*
 * Shows the tip from a failed code check as a toast and makes submit clickable again for
 * CheckCodeThread.
 */
package com.solvilix.mclient;

class ShowCheckCodeError implements Runnable {
	final CheckCodeThread task;

	private final String message;

	ShowCheckCodeError(CheckCodeThread task, String message) {
		this.task = task;
		this.message = message;
	}

	public void run() {
		this.task.activity.showToast(message);
		this.task.activity.submitButton.setClickable(true);
    }
}
