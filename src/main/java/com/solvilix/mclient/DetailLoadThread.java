/*
 * Worker thread that requests the first page of record details for the activity's tenderId. When
 * the tip is success and the data part is non-empty, it hands that data to the activity's handler
 * as message 101. An empty response or a non-success tip sends nothing to the handler.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

/** 详情加载线程 */
class DetailLoadThread extends Thread {

	@Override
	public void run() {
		SessionHttpClient httpClient = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		// The page is fixed at 1, so this thread always loads from the start of the list.
		params.put("page", String.valueOf(1));
		params.put("id", activity.tenderId);// 标的id
		String url = ApiEndpoints.apiBaseUrl + "loadWmpsRecordDetailsById.action";
		String result = httpClient.postForm(url, params);

		Log.i("===result=====", result + "");
		if (!TextUtils.isEmpty(result)) {
			String tip = JsonExtractor.getTip(result);
			if(tip.equals("success")){
			String data = JsonExtractor.getData(result);
			if (!TextUtils.isEmpty(data)) {
				// 101 is the code DetailMessageHandler treats as a loaded tender, and obj carries
				// the data JSON string it parses.
				Message msg = Message.obtain();
				msg.what = 101;
				msg.obj = data;
				activity.handler.sendMessage(msg);
			}
			}

		} else {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					
				}
			});
		}
	}
	final InvestYiCunBaoDetailActivity activity;
	
	DetailLoadThread(InvestYiCunBaoDetailActivity activity2) {
		super();
		this.activity = activity2;
	}
}
