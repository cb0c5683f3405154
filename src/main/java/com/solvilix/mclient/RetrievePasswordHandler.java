/*
 * Main-thread handler for the password-retrieval countdown. what=2 hides the send button, shows
 * the label at 180 seconds and starts RetrieveCountdownThread. Each what=1 tick stores the seconds
 * in countdownSeconds and updates the label.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RetrievePasswordHandler extends Handler {
    final RetrievePasswordActivity activity;

    RetrievePasswordHandler(RetrievePasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            activity.countdownSeconds = (Integer) msg.obj;
            // At 0 or below, the label is hidden and the send button returns, and countdownSeconds
            // keeps that last value, for example -1.
            if (activity.countdownSeconds > 0) {
                activity.resendLabel.setText("倒计时:" + activity.countdownSeconds
                        + "秒");
            } else {
                activity.resendLabel.setVisibility(View.GONE);
                activity.sendCodeButton.setVisibility(View.VISIBLE);
            }
            break;
        case 2:
            activity.sendCodeButton.setVisibility(View.GONE);
            activity.resendLabel.setVisibility(View.VISIBLE);
            activity.resendLabel.setText("倒计时:180秒");
            Thread countdownThread = new RetrieveCountdownThread(this);
            countdownThread.start();
            break;
        }
    }
}
