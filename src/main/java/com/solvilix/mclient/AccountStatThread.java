/*
 * Fetches account stat info on a background thread and reports the outcome to SetActivity: a
 * handler message when the server replied, or a toast posted via runOnUiThread when nothing came
 * back.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

class AccountStatThread extends Thread {
    final SetActivity activity;

    AccountStatThread(SetActivity setactivity) {
        activity = setactivity;
    }

    @Override
    public void run() {
        String data = (new SessionHttpClient()).postUrl((new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl))).append("account/loadStatInfo.action").toString());
        // isEmpty covers both a null and an empty reply, so either one takes the network-error
        // path.
        if (!TextUtils.isEmpty(data)) {
            if ("success".equals(JsonExtractor.getTip(data))) {
                Message message = Message.obtain();
                // What 1 carries the data part of the reply for SettingsMessageHandler to parse;
                // what 0 carries nothing and only makes checkUpdateLayout clickable again.
                message.what = 1;
                message.obj = JsonExtractor.getData(data);
                activity.handler.sendMessage(message);
            } else {
                Message message1 = Message.obtain();
                message1.what = 0;
                activity.handler.sendMessage(message1);
            }
        } else {
            activity.runOnUiThread(new NetworkErrorToastRunnable(this));
        }
    }
}
