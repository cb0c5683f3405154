/*
 * Used when CheckCodeThread gets no response: shows a network-check toast and re-enables submit.
 */
package com.solvilix.mclient;

class ShowCheckCodeNetworkError implements Runnable {
	final CheckCodeThread task;

	ShowCheckCodeNetworkError(CheckCodeThread task) {
        this.task = task;
    }

	public void run() {
		this.task.activity.showToast("请检查你的网络!");
		this.task.activity.submitButton.setClickable(true);
    }
}
