/*
 * Background countdown that sends the activity's handler a what=1 message with the remaining
 * seconds once a second.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.os.SystemClock;

class RechargeCountdownThread extends Thread {
    final RechargePhoneHandler handler;
    int secondsLeft;

    RechargeCountdownThread(RechargePhoneHandler handler) {
        super();
        this.secondsLeft = 180;
        this.handler = handler;
    }

    @Override
    public void run() {
        while (this.secondsLeft >= 0) {
            SystemClock.sleep(1000L);
            Message msg = Message.obtain();
            msg.what = 1;
            // The pre-decrement makes the first value 179 and the last -1, which
            // RechargePhoneHandler treats like 0.
            msg.obj = --secondsLeft;
            handler.activity.handler.sendMessage(msg);
        }
    }
}
