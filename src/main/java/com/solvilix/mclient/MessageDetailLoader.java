/*
 * Loads one system message by id on a background thread, sending the id as form field id. On a
 * success tip with non-empty data, that data string goes to the activity's handler as msg.obj,
 * with what left at 0. Every other outcome posts MessageDetailErrorRunnable to the UI thread,
 * which shows a toast and hides emptyLayout.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 线程类，处理网络请求
 */
class MessageDetailLoader extends Thread {
    /**
     * Fixed at construction, so each run sends the same id.
     */
    private final String messageId;
    final MessageNotifyDetailActivity activity;

    MessageDetailLoader(MessageNotifyDetailActivity activity, String messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        Message message;
        String data;
        SessionHttpClient httpclient = new SessionHttpClient();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", messageId);
        data = httpclient.postForm(ApiEndpoints.apiBaseUrl + "message/findSysMessageById.action", map);
        // A null or empty response, a non-success tip or empty data shows the network error.
        if (!TextUtils.isEmpty(data)) {
            String tip = JsonExtractor.getTip(data);
            if (tip.equals("success")) {
                data = JsonExtractor.getData(data);
                if (!TextUtils.isEmpty(data)) {
                    message = Message.obtain();
                    message.obj = data;
                    // Only the raw data string is sent; this thread does no parsing.
                    activity.handler.sendMessage(message);
                } else {
                    activity.runOnUiThread(new MessageDetailErrorRunnable(this));
                }
            } else {
                activity.runOnUiThread(new MessageDetailErrorRunnable(this));
            }
        } else {
            activity.runOnUiThread(new MessageDetailErrorRunnable(this));
        }
    }
}
