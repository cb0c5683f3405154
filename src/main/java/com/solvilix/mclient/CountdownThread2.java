/*
 * Counts the activity's countdownSeconds down from 180, posting a what-0 tick before each
 * one-second sleep and decrement.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.os.SystemClock;

class CountdownThread2 extends Thread {

	final CountdownHandler handler;

	CountdownThread2(CountdownHandler handler) {
		this.handler = handler;
	}

	public void run() {
		this.handler.activity.countdownSeconds = 180;

		// Ticks go out for 180 through 0, 181 in all.
		while (this.handler.activity.countdownSeconds >= 0) {
			Message message = Message.obtain();
			message.what = 0;
			this.handler.activity.handler.sendMessage(message);
			SystemClock.sleep(1000);
			handler.activity.countdownSeconds--;
		}
    }
}
