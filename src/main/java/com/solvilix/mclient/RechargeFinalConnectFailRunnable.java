/*
 * Runs on the UI thread when the order query gets no response. It closes the loading dialog if it
 * is showing, toasts a connection failure through the application context and re-enables the
 * confirm button.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.utils.ToastUtils;

class RechargeFinalConnectFailRunnable implements Runnable {

	final RechargeFinalQueryThread queryThread;

    RechargeFinalConnectFailRunnable(RechargeFinalQueryThread queryThread) {
        this.queryThread = queryThread;
    }

	@Override
	public void run() {
		if (queryThread.activity.loadingDialog.isShowing()) {
            queryThread.activity.loadingDialog.dismiss();
        }
        ToastUtils.show(queryThread.activity.getApplicationContext(), "无法连接到服务器");
        queryThread.activity.confirmButton.setClickable(true);
	}
}
