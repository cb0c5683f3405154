/*
 * Background thread that looks up a member by mobile number. It posts the mobile together with
 * fixed placeholder fields to loadMemberByMorE and stores the returned checkMember value as the
 * activity's memberId, which UpdatePasswordThread later sends. On a 'success' tip it toasts the
 * returned mobileCode and sends what=2 to resultHandler to start the countdown. Other tips are
 * shown as a toast, and an empty response shows the network toast.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class RetrievePasswordCheckThread extends Thread {
    final RetrievePasswordActivity activity;
    private final String mobile;

    RetrievePasswordCheckThread(RetrievePasswordActivity activity,
            final String mobile) {
        super();
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void run() {
        SessionHttpClient httpClient = new SessionHttpClient();
        Map<String, String> map = new HashMap<String, String>();
        map.put("confirm_password", "");
        map.put("findtype", "1");
        map.put("id", "0");
        map.put("mobile", mobile);
        map.put("mobileCode", "");
        map.put("mobileCodeType", "1");
        map.put("mobiletimecountdown", "0");
        map.put("password", "");
        String result = httpClient
                .postForm(ApiEndpoints.apiBaseUrl
                        + "loadMemberByMorE.action", map);
        if (!TextUtils.isEmpty(result)) {
            final String tip = JsonExtractor
                    .getTip(result);
            String data = JsonExtractor.getData(result);
            final String mobileCode = JsonExtractor
                    .getJsonField(data, "mobileCode");
            // memberId is overwritten before the tip is checked, so a failed lookup also replaces
            // it with whatever checkMember holds.
            activity.memberId = JsonExtractor
                    .getJsonField(data, "checkMember");
            if (!"success".equals(tip)) {
                activity.runOnUiThread(new RetrieveErrorRunnable(this, tip));
            } else {
                activity.runOnUiThread(new RetrieveToastRunnable(this,
                        mobileCode));
                Message msg = Message.obtain();
                msg.what = 2;
                activity.resultHandler.sendMessage(msg);
            }
        } else {
            activity.runOnUiThread(new RetrieveNetworkErrorRunnable(this));
        }
    }
}
