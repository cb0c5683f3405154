/*
 * Loads startup configuration from init.action on a background thread and caches it in the private
 * "config" SharedPreferences. On a success tip it reads the price and activity fields, parses the
 * banner list into SplashActivity.bannerUrls, and flattens the banner image URLs and link targets
 * into two '%'-terminated strings. A null reply posts EmptyRunnable, and a non-success tip writes
 * nothing, so any earlier cached values stay.
 */
package com.solvilix.mclient;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.BannerImageUrl;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

class InitDataThread extends Thread {
    final SplashActivity activity;

    InitDataThread(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void run() {
        SharedPreferences sharedpreferences;
        String data = (new SessionHttpClient()).postUrl((new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl))).append("init.action").toString());
        if (data != null) {
            String tip = JsonExtractor.getTip(data);
            if (tip.equals("success")) {
                data = JsonExtractor.getData(data);
                String s = JsonExtractor.getJsonField(data, "wmps_price");
                String s1 = JsonExtractor.getJsonField(data, "activity_s");
                String s2 = JsonExtractor.getJsonField(data, "activity_e");
                String s3 = JsonExtractor.getJsonField(data, "activity_status");
                String json1 = JsonExtractor.getJsonField(data, "img_banner");
                activity.messageBuffer = new StringBuffer();
                activity.tempBuffer = new StringBuffer();
                // An existing list is appended to rather than replaced, so if bannerUrls already
                // holds entries, the stored strings include those too.
                if (activity.bannerUrls == null) {
                    activity.bannerUrls = JSON.parseArray(json1, BannerImageUrl.class);
                } else {
                    activity.bannerUrls.addAll(JSON.parseArray(json1, BannerImageUrl.class));
                }
                for (int j = 0; j < activity.bannerUrls.size(); j++) {
                    // Each entry is followed by '%', so the string also ends in one; two banners
                    // give two '%'-terminated entries back to back.
                    activity.messageBuffer.append("http://mobile.lender.example/" + activity.bannerUrls.get(j).getUrl() + "%");
                }
                for (int j = 0; j < activity.bannerUrls.size(); j++) {
                    // String.valueOf turns a null href into the text "null", which keeps this
                    // string aligned entry for entry with the URL string, e.g. hrefs x and y give
                    // "x%y%".
                    activity.tempBuffer.append((new StringBuilder(String.valueOf(activity.bannerUrls.get(j).getHref())))
                            .append("%").toString());
                }
                sharedpreferences = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("wmps_price", s);
                editor.putString("activity_e", s2);
                editor.putString("activity_s", s1);
                editor.putString("activity_status", s3);
                editor.putString("stringurl", activity.messageBuffer.toString());
                editor.putString("stringurl_href", activity.tempBuffer.toString());
                // commit writes synchronously and blocks only this background thread; its boolean
                // result is not checked.
                editor.commit();
            }
        } else {
            activity.runOnUiThread(new EmptyRunnable(this));
        }
    }
}
