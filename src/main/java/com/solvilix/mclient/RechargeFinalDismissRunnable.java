/*
 * Runs on the UI thread once the payment SDK call has returned, closing the loading dialog if it
 * is showing and making the confirm button clickable again.
 */
package com.solvilix.mclient;

class RechargeFinalDismissRunnable implements Runnable {

	final RechargeFinalQueryThread queryThread;

    RechargeFinalDismissRunnable(RechargeFinalQueryThread queryThread) {
        this.queryThread = queryThread;
    }

	@Override
	public void run() {
		if (queryThread.activity.loadingDialog.isShowing()) {
            queryThread.activity.loadingDialog.dismiss();
        }
        queryThread.activity.confirmButton.setClickable(true);
	}
}
