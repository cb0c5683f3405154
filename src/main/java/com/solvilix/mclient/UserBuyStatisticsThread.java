/*
 * Fetches the user's purchase statistics on a background thread and reports to the activity
 * handler. It sends message 1 with the parsed account for a success with data, message 3 for a
 * success without data, and message 2 when the tip says not logged in. An empty response or any
 * other tip sends nothing.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.UserAccount;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

class UserBuyStatisticsThread extends Thread {
	final UserAccountDetailActivity activity;

	UserBuyStatisticsThread(UserAccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SessionHttpClient httpClient = new SessionHttpClient();

		String url = new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl)).append("wmps/loadUserWmpsBuyStatistics.action")
				.toString();
		String response = httpClient.postUrl(url);

		if (!TextUtils.isEmpty(response)) {
			String tip = JsonExtractor.getTip(response);

			if (tip.equals("success")) {

				String data = JsonExtractor.getData(response);

				UserAccount account = null;

				Log.i("++++++++++++", data);

				account = JSON.parseObject(data, UserAccount.class);
				
				if (!TextUtils.isEmpty(data)) {

					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = account;

					activity.handler.sendMessage(msg);
				} else {
					Message msg = Message.obtain();
					msg.what = 3;

					activity.handler.sendMessage(msg);
				}

			} else if ("NOTLOGGEDIN".equals(tip)) {
				Message msg = Message.obtain();
				msg.what = 2;

				activity.handler.sendMessage(msg);
			}
		}
	}
}
