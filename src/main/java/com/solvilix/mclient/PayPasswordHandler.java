/*
 * Drives the verification-code part of the pay-password change screen on the UI thread. What 1
 * carries the raw send-code reply; on success the handler keeps the reply's data in pendingCode,
 * swaps the send button for the countdown hint and starts CountdownThread3. That thread's what-0
 * ticks then update the hint each second.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class PayPasswordHandler extends Handler {
    final SetChangePayPasswordActivity activity;

    PayPasswordHandler(SetChangePayPasswordActivity setchangepaypasswordactivity) {
        activity = setchangepaypasswordactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Each tick reads the shared countdown when it is handled; at 0 the hint is hidden
                // and the send button shows again.
                if (activity.countdown == 0) {
                    activity.hintButton.setVisibility(View.GONE);
                    activity.sendCodeButton.setVisibility(View.VISIBLE);
                } else {
                    activity.hintButton.setText((new StringBuilder("倒计时:")).append(activity.countdown).append("秒").toString());
                }
                break;
            case 1:
                String s = (String) message.obj;
                String tip = JsonExtractor.getTip(s);
                if ("success".equals(tip)) {
                    activity.pendingCode = JsonExtractor.getData(s);
                    activity.sendCodeButton.setVisibility(View.GONE);
                    activity.hintButton.setVisibility(View.VISIBLE);
                    (new CountdownThread3(this)).start();
                } else {
                    // On failure, the tip itself is the toast text.
                    Toast.makeText(activity.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
