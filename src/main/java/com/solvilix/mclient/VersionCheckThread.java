/*
 * Checks from the settings screen whether a newer app version exists by posting mobiletype 1 to
 * versionFind.action on a background thread. On success it stores apkUrl and either sends what 2
 * to SettingsMessageHandler for the update dialog or reports that the app is current. Failures go
 * to ServerErrorRunnable2 or ConnectFailRunnable, and each of those hides the loading overlay.
 */
package com.solvilix.mclient;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.Version;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class VersionCheckThread extends Thread {
    final SetActivity activity;

    VersionCheckThread(SetActivity setactivity) {
        activity = setactivity;
    }

    @Override
    public void run() {
        SessionHttpClient sessionhttpclient = new SessionHttpClient();
        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("mobiletype", "1");
        String data = sessionhttpclient.postForm((new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl))).append("version/versionFind.action").toString(), hashmap);
        if (data != null) {
            if (JsonExtractor.getTip(data).equals("success")) {
                Version version = JSON.parseObject(JsonExtractor.getData(data), Version.class);
                activity.apkUrl = version.getUrl();
                // Any difference between the two strings counts as an update, e.g. a server "1.2"
                // against an installed "1.3" still triggers the dialog; only an exact match
                // reports current.
                if (!activity.getVersionName().equals(version.getVersion())) {
                    Message message = Message.obtain();
                    message.what = 2;
                    activity.handler.sendMessage(message);
                } else {
                activity.runOnUiThread(new LatestVersionRunnable(this));
                }
            } else {
                activity.runOnUiThread(new ServerErrorRunnable2(this, data));
            }
        } else {
            activity.runOnUiThread(new ConnectFailRunnable(this));
        }
    }
}
