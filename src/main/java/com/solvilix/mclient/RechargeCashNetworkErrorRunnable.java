/*
 * Runs on the UI thread when the cash recharge post returns nothing, showing a network toast and
 * re-enabling the submit button.
 */
package com.solvilix.mclient;

class RechargeCashNetworkErrorRunnable implements Runnable {

	final RechargeCashSubmitThread submitThread;

    RechargeCashNetworkErrorRunnable(RechargeCashSubmitThread submitThread) {
        this.submitThread = submitThread;
    }

	@Override
	public void run() {
		submitThread.activity.showToast("请检查你的网络!");
		submitThread.activity.submitButton.setClickable(true);
	}
}
