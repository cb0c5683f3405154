/*
 * Handles the results of a gesture-password change on the UI thread. It toasts either the server's
 * text (what 1, a string in obj) or a cannot-reach-server notice (what 2).
 */
package com.solvilix.mclient;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class GesturePasswordHandler extends Handler {
    final SetChangeGesturePasswordActivity activity;

    GesturePasswordHandler(SetChangeGesturePasswordActivity setchangegesturepasswordactivity) {
        activity = setchangegesturepasswordactivity;
    }

    @Override
    @SuppressLint({"ShowToast"})
    public void handleMessage(Message message) {

        switch (message.what) {
            case 1:
                String s = (String) message.obj;
                Toast.makeText(activity.getApplicationContext(), s, Toast.LENGTH_SHORT).show();
                // Both handled cases make submitButton clickable again so the user can retry; any
                // other what value leaves it as it is.
                activity.submitButton.setClickable(true);
                break;
            case 2:
                Toast.makeText(activity.getApplicationContext(), "无法连接到服务器", Toast.LENGTH_SHORT).show();
                activity.submitButton.setClickable(true);
                break;
            default:
                break;
        }
        return;

    }
}
