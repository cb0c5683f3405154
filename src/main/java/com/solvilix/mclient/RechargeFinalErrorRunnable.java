/*
 * Runs on the UI thread when the order query answers without success, closing the loading dialog
 * if shown and re-enabling the confirm button.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.utils.ToastUtils;

class RechargeFinalErrorRunnable implements Runnable {

	final RechargeFinalQueryThread queryThread;
	private final String message;

    RechargeFinalErrorRunnable(RechargeFinalQueryThread queryThread, String message) {
        this.queryThread = queryThread;
        this.message = message;
    }

	@Override
	public void run() {
		if (queryThread.activity.loadingDialog.isShowing()) {
            queryThread.activity.loadingDialog.dismiss();
        }
        // The message is the whole response body, so the tip is extracted from it here before
        // being toasted.
        ToastUtils.show(queryThread.activity.getApplicationContext(), JsonExtractor.getTip(message));
        queryThread.activity.confirmButton.setClickable(true);
	}
}
