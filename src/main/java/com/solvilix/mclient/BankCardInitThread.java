/*
 * Loads the selectable bank list from the init endpoint on a background thread and hands it to the
 * AddCardNameActivity handler. The select_bank object in the response data is read twice: once
 * with org.json to count its keys into bankCount, and once with fastjson to keep its key/value
 * entries in paramEntries. Those entries go to the handler as a what 1 message. A tip other than
 * success, or an empty response, each resets the loading and content layouts on the UI thread
 * through its own runnable.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

class BankCardInitThread extends Thread {
    final AddCardNameActivity activity;

    BankCardInitThread(
            AddCardNameActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        SessionHttpClient sessioHttpClient = new SessionHttpClient();

        String data;
        String content;
        String url = ApiEndpoints.apiBaseUrl + "init.action";
        content = sessioHttpClient.postUrl(url);

        Log.i("==============content===========", content);

        if (!TextUtils.isEmpty(content)) {
            // 请求成功
            String tip = JsonExtractor.getTip(content);
            if (tip.equals("success")) {
                // 请求状态返回成功
                data = JsonExtractor.getData(content);
                Log.i("=======data===========", data);

                JSONObject vjson;
                try {

                    vjson = new JSONObject(data);
                    JSONObject bankObj = vjson.getJSONObject("select_bank");
                    this.activity.bankCount = bankObj.length();
                    String str2 = vjson.getString("select_bank");
                    Log.i("=======str2=========", str2);
                    com.alibaba.fastjson.JSONObject bankJson = JSON.parseObject(str2);
                    this.activity.paramEntries = bankJson.entrySet();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Message mes = Message.obtain();
                mes.what = 1;
                mes.obj = this.activity.paramEntries;
                this.activity.handler.sendMessage(mes);
            } else {
                // 请求状态返回失败
                this.activity.runOnUiThread(new BankCardInitTipRunnable(this));
            }

        } else {
            // 请求失败
            this.activity
                    .runOnUiThread(new BankCardInitNetworkErrorToast(this));
        }
    }
}
