/*
 * Background thread that posts to the loadStatInfo endpoint for RechargePhoneNewActivity. On a
 * 'success' tip it sends the JSON data string as msg.obj to the activity's handler. A null or
 * empty response and any other tip both show the same network toast.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

class RechargeNewStatInfoThread extends Thread {
    final RechargePhoneNewActivity activity;

    RechargeNewStatInfoThread(RechargePhoneNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        SessionHttpClient httpClient = new SessionHttpClient();
        String result3 = httpClient.postUrl(ApiEndpoints.apiBaseUrl
                + "account/loadStatInfo.action");
        if (!TextUtils.isEmpty(result3)) {
            final String tip3 = JsonExtractor
                    .getTip(result3);
            if ("success".equals(tip3)) {
                // msg.what stays 0, so only obj carries the payload.
                Message msg = Message.obtain();
                msg.obj = JsonExtractor.getData(result3);
                activity.handler.sendMessage(msg);
            } else {
                activity.runOnUiThread(new RechargeNewNetworkErrorRunnable(this));
            }
        } else {
            activity
                    .runOnUiThread(new RechargeNewNetworkErrorRunnable(this));
        }
    }
}
