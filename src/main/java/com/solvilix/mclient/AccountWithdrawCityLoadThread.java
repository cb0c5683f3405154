/*
 * Fetches the cities of the chosen province on a background thread and hands the result to the UI.
 * The province id is posted as the pid field. A success reply with data is parsed into AccountCity
 * and sent through activity.handler, which fills the list. A non-success tip or an empty reply
 * schedules an error runnable on the UI thread instead.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.bean.AccountCity;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

class AccountWithdrawCityLoadThread extends Thread {
	final AccountWithdrawSelectCityActivity activity;

	AccountWithdrawCityLoadThread(AccountWithdrawSelectCityActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		// With no province id no request is made, and the loading layout is left as it is.
		if (!TextUtils.isEmpty(activity.provinceId)) {
			SessionHttpClient httpClient = new SessionHttpClient();
			Map<String, String> params = new HashMap<String, String>();
			params.put("pid", activity.provinceId);
			String loadCitiesUrl = ApiEndpoints.apiBaseUrl
					+ ApiEndpoints.loadCitiesByPidPath;
			String result = httpClient.postForm(loadCitiesUrl, params);
			if (!TextUtils.isEmpty(result)) {
				Log.i(AccountWithdrawSelectCityActivity.class.getSimpleName(),
						"result:" + result);
				if (JsonExtractor.getTip(result).equals("success")) {
					// A success tip with empty data sends no message, so the loading layout stays
					// shown.
					if (!TextUtils.isEmpty(JsonExtractor.getData(result))) {
						activity.accountCity = JsonUtils.fromJson(result,
								AccountCity.class);
						Message msg = Message.obtain();
						msg.obj = activity.accountCity;
						activity.handler.sendMessage(msg);
					}
				} else {
					activity.runOnUiThread(new CityLoadErrorToastRunnable(this, result));
				}
			} else {
				activity.runOnUiThread(new CityLoadNetworkErrorRunnable(this));
			}
		}
	}
}
