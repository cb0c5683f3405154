/*
 * Fetches account detail data for AccountThisMonthDetailActivity on a background thread and hands
 * the result to the UI thread. A non-empty success response with non-empty data is parsed into
 * AccountThisDetailMonth and applied by a posted MonthDetailUpdater. A null or empty response
 * posts RechargeNetworkToastTask instead.
 */
package com.solvilix.mclient;

import android.text.TextUtils;

import com.solvilix.mclient.bean.AccountThisDetailMonth;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

/**
 * 获取数据的线程类
 */
class AccountMonthDetailLoader extends Thread {
	final AccountThisMonthDetailActivity activity;

	AccountMonthDetailLoader(AccountThisMonthDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SessionHttpClient httpclient = new SessionHttpClient();
		String content = httpclient.postUrl(ApiEndpoints.apiBaseUrl + "account/loadlatestCollect.action");
		// A non-success tip or empty data posts nothing, so the screen stays as it was.
		if (!TextUtils.isEmpty(content)) {
			String tip = JsonExtractor.getTip(content);
			if (tip.equals("success")) {
				String data = JsonExtractor.getData(content);
				if (!TextUtils.isEmpty(data)) {
					showDetail(JsonUtils.fromJson(data, AccountThisDetailMonth.class));
				}
			}
		} else {
			activity.runOnUiThread(new RechargeNetworkToastTask(this));
		}
	}

	private void showDetail(AccountThisDetailMonth detail) {
		activity.runOnUiThread(new MonthDetailUpdater(this, detail));
	}
}
