/*
 * Requests a tender random code on a background thread and reports the outcome to the activity's
 * messageHandler by what code. Code 0 carries the code from the data field, code 1 carries the
 * server's tip, and code 2 means there was no response body.
 */
package com.solvilix.mclient;

import android.os.Message;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

/**
 * 获取投标随机码的线程类
 */
class InvestRandCodeLoader extends Thread {
    final InvestFinalActivity activity;

    InvestRandCodeLoader(InvestFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String content = "";
        Message message;
        SessionHttpClient httpclient = new SessionHttpClient();
        content = httpclient.postUrl(ApiEndpoints.apiBaseUrl + "randCode.action");
        if (content != null) {
            String verifyCode = "";
            String tip = JsonExtractor.getTip(content);
            // Any tip other than "success" is treated as an error, and that same tip text becomes
            // the message object.
            if (tip.equals("success")) {
                verifyCode = JsonExtractor.getData(content);
                message = Message.obtain();
                message.obj = verifyCode;
                message.what = 0;
                activity.messageHandler.sendMessage(message);
            } else {
                String verifyCodeError = JsonExtractor.getTip(content);
                message = Message.obtain();
                message.what = 1;
                message.obj = verifyCodeError;
                activity.messageHandler.sendMessage(message);
            }
        } else {
            // Code 2 leaves obj null.
            message = Message.obtain();
            message.what = 2;
            activity.messageHandler.sendMessage(message);
        }
    }

}
