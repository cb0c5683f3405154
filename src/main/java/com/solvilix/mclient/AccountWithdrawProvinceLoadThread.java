/*
 * Loads the province list on a background thread and hands the result to the UI. A success reply
 * with data is parsed into AccountProvince and sent through activity.handler, which fills the
 * list. A non-success tip or an empty reply schedules an error runnable on the UI thread.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.bean.AccountProvince;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

class AccountWithdrawProvinceLoadThread extends Thread {
	final AccountWithdrawSelectProvinceActivity activity;
	
	AccountWithdrawProvinceLoadThread(AccountWithdrawSelectProvinceActivity activity){
		this.activity = activity;
	}
	
	public void run() {
		SessionHttpClient httpClient = new SessionHttpClient();
		String loadProvincesUrl = ApiEndpoints.apiBaseUrl
				+ ApiEndpoints.loadProvincesPath;
		// Unlike the city load, no form parameters go with this request.
		String result = httpClient.postUrl(loadProvincesUrl);
		if (!TextUtils.isEmpty(result)) {
			Log.i("-----------result------", "result:" + result);
			if (JsonExtractor.getTip(result).equals("success")) {
				// A success tip with empty data sends no message, leaving the loading layout in
				// place.
				if (!TextUtils.isEmpty(JsonExtractor.getData(result))) {
					activity.provinceData = JsonUtils.fromJson(result,
							AccountProvince.class);
					Message msg = Message.obtain();
					msg.obj = activity.provinceData;
					activity.handler.sendMessage(msg);
				}
			} else {
				activity.runOnUiThread(new ProvinceLoadErrorToastRunnable(this, result));
			}
		} else {
			activity.runOnUiThread(new ProvinceLoadNetworkErrorRunnable(this));
		}
	}
}
