/*
 * Turns every message it receives, whatever its content, into a screenshot capture on the
 * NewYearActivity.
 */
package com.solvilix.mclient.activity;

import android.os.Handler;
import android.os.Message;

class NewYearHandler extends Handler {
	final NewYearActivity activity;

	NewYearHandler(NewYearActivity postActivity) {
		this.activity = postActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.captureScreenshot();
	}
}
