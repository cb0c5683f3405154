/*
 * Sends the resend countdown to the activity's resultHandler as what-1 messages, one per second.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.os.SystemClock;

class EmailCountdownThread extends Thread {
	final EmailCountdownHandler handler;

	int remainingSeconds = 180;

	EmailCountdownThread(EmailCountdownHandler handler) {
		this.handler = handler;
	}

	public void run() {
		while (remainingSeconds >= 0) {
			SystemClock.sleep(1000);
			Message message = Message.obtain();
			message.what = 1;
			// Because of the pre-decrement, the values sent run from 179 down to -1, 181 messages
			// in all, so the handler sees 0 and then -1.
			message.obj = (--remainingSeconds);
			this.handler.activity.resultHandler.sendMessage(message);
		}
    }

}
