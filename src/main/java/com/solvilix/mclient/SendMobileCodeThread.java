/*
 * Background thread that posts the mobile number with mobileCodeType 1 to the gainCodeMobileAuth
 * endpoint. A 'success' tip sends what=2 to the activity's handler, which starts the on-screen
 * countdown. Any other tip is shown as a toast, and a null or empty response shows the network
 * toast.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class SendMobileCodeThread extends Thread {
    final RechargePhoneActivity activity;
    private final String mobile;

    SendMobileCodeThread(RechargePhoneActivity activity, final String mobile) {
        super();
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void run() {
        SessionHttpClient httpClient = new SessionHttpClient();
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);

        map.put("mobileCodeType", "1");
        String result2 = httpClient
                .postForm(ApiEndpoints.apiBaseUrl
                        + "valid/gainCodeMobileAuth.action", map);
        if (!TextUtils.isEmpty(result2)) {
            Log.i("RechargePhoneActivity", "result:" + result2);
            final String tip2 = JsonExtractor
                    .getTip(result2);
            // The data result is discarded; only the tip decides the outcome.
            JsonExtractor.getData(result2);

            if (!"success".equals(tip2)) {
                activity.runOnUiThread(new SendCodeErrorRunnable(this, tip2));
            } else {
                Message msg = Message.obtain();
                msg.what = 2;
                activity.handler.sendMessage(msg);
            }
        } else {
            activity.runOnUiThread(new SendCodeNetworkErrorRunnable(this));
        }
    }
}
