/*
 * Background thread that posts the phone number and the entered code to the mobile-auth check
 * endpoint, then reports the outcome on the activity's UI thread. On a 'success' tip it starts
 * RechargeStatInfoThread, which loads stat info and hands it to the activity's handler. Any other
 * tip goes to CheckCodeErrorRunnable, and a null response goes to CheckCodeNetworkErrorRunnable.
 * In each of the three outcomes the submit view is made clickable again.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class CheckMobileCodeThread extends Thread {
    final RechargePhoneActivity activity;
    private final String mobile;
    private final String code;

    CheckMobileCodeThread(RechargePhoneActivity activity,
            final String mobile, String code) {
        super();
        this.activity = activity;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public void run() {
        SessionHttpClient httpClient = new SessionHttpClient();
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", this.mobile);
        map.put("mobileCode", this.code);
        String result = httpClient
                .postForm(
                        ApiEndpoints.apiBaseUrl
                                + "valid/checkCodeMobileAuth.action", map);
        // Only a null result from postForm counts as a network failure; an empty string still goes
        // through tip parsing.
        if (result != null) {
            String tip = JsonExtractor.getTip(result);
            if (tip.equals("success")) {
                Thread statInfoThread = new RechargeStatInfoThread(this);
                statInfoThread.start();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.submitView.setClickable(true);
                    }
                });
            } else {
                activity.runOnUiThread(new CheckCodeErrorRunnable(this, tip));
            }
        } else {
            activity.runOnUiThread(new CheckCodeNetworkErrorRunnable(this));
        }
    }
}
