/*
 * Background thread that posts the activity's debtId to findAssignDetail.action and passes the
 * data part of a successful reply to the activity handler as message 1. An empty reply posts a
 * toast task to the UI thread; a reply whose tip is not success, or a success with empty data,
 * ends without any message.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class DebtCessionDetailLoader extends Thread
{
    final DebtCessionDetailActivity activity;

    DebtCessionDetailLoader(DebtCessionDetailActivity debtcessiondetailactivity)
    {
        activity = debtcessiondetailactivity;
    }

    @Override
    public void run()
    {
        SessionHttpClient client = new SessionHttpClient();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", activity.debtId);
        String s = client.postForm((new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl))).append("findAssignDetail.action").toString(), map);
        // TextUtils.isEmpty treats a null reply and an empty string the same way.
        if(TextUtils.isEmpty(s)){
        	activity.runOnUiThread(new DebtCessionDetailToastTask(this));
        }else if(JsonExtractor.getTip(s).equals("success")){
        	String s1 = JsonExtractor.getData(s);
        	if(!TextUtils.isEmpty(s1)){
        		Message msg = Message.obtain();
        		msg.what = 1;
        		msg.obj = s1;
        		activity.handler.sendMessage(msg);
        	}
        }
    }
}
