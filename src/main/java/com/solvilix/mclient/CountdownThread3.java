/*
 * Drives the 180-second resend countdown on the pay-password screen. It posts a what-0 tick to the
 * activity handler once a second and decrements the shared countdown field after each sleep.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.os.SystemClock;

class CountdownThread3 extends Thread {
    final PayPasswordHandler handler;

    CountdownThread3(PayPasswordHandler paypasswordhandler) {
        handler = paypasswordhandler;
    }

    @Override
    public void run() {
        handler.activity.countdown = 180;
        // Because the check is >= 0, the loop sends 181 ticks with the last at 0, which
        // PayPasswordHandler uses to swap the hint back for the send button.
        while (handler.activity.countdown >= 0) {
            Message message = Message.obtain();
            message.what = 0;
            handler.activity.handler.sendMessage(message);
            SystemClock.sleep(1000L);
            SetChangePayPasswordActivity setchangepaypasswordactivity = handler.activity;
            setchangepaypasswordactivity.countdown = setchangepaypasswordactivity.countdown - 1;
        }
    }
}
