/*
 * Logs out on a background thread by posting to logout.action, then clears the stored login and
 * leaves the settings screen.
 */
package com.solvilix.mclient;

import android.content.Intent;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;

class LogoutThread2 extends Thread {
    final SetActivity activity;

    LogoutThread2(SetActivity setactivity) {
        activity = setactivity;
    }

    @Override
    public void run() {
        String data = (new SessionHttpClient()).postUrl((new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl))).append("logout.action").toString());
        if (data != null) {
            // On success, result code 66 with a HomeActivity intent goes back to the caller; a
            // reply with any other tip leaves the session and the screen untouched.
            if ("success".equals(JsonExtractor.getTip(data))) {
                LoginSessionHelper.clearLogin(activity.getApplicationContext());
                Intent intent = new Intent(activity, HomeActivity.class);
                activity.setResult(66, intent);
                activity.finish();
            }
        } else {
            // With no reply at all, the login is still cleared locally and HomeActivity is opened
            // directly instead of returning a result.
            LoginSessionHelper.clearLogin(activity.getApplicationContext());
            ActivityNavigator.open(activity, HomeActivity.class);
            activity.finish();
        }
    }
}
