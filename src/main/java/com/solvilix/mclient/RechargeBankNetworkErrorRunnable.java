/*
 * Runs on the UI thread when the bank recharge post returns nothing, showing a network toast and
 * re-enabling the submit button.
 */
package com.solvilix.mclient;

class RechargeBankNetworkErrorRunnable implements Runnable {

	final RechargeBankSubmitThread submitThread;

    RechargeBankNetworkErrorRunnable(RechargeBankSubmitThread submitThread) {
        this.submitThread = submitThread;
    }

	@Override
	public void run() {
		submitThread.activity.showToast("请检查你的网络!");
		submitThread.activity.submitButton.setClickable(true);
	}
}
