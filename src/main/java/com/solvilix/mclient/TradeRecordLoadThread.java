/*
 * Reloads the trade record list from page one, using the filter held in MessageState. It resets
 * both page counters, then posts page 1 with the date range and operate type. On a success tip
 * with data, it hands the record list to the activity handler as message 6. An empty response
 * shows a network error toast.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.bean.AccountTradeRecord;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

class TradeRecordLoadThread extends Thread {
	final AccountTradeRecordActivity activity;

	TradeRecordLoadThread(AccountTradeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Both counters go back to 1, so the page loader, which increments them before use, asks
		// for page 2 next.
		MessageState.currentPage = 1;

		activity.currentPage = 1;

		SessionHttpClient httpClient = new SessionHttpClient();

		Map<String, String> paramValues = new HashMap<String, String>();
		paramValues.put("page", "1");
		paramValues.put("enddate", MessageState.endDate);
		paramValues.put("startdate", MessageState.startDate);
		// Concatenating with an empty string turns the operate type into a string for the form
		// map.
		paramValues.put("operateType", MessageState.operateType + "");

		String url = new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl)).append("account/loadFundsInfo.action").toString();
		String response = httpClient.postForm(url, paramValues);

		if (TextUtils.isEmpty(response)) {
			activity.runOnUiThread(new TradeRecordNetworkErrorTask(this));
			return;
		}

		String tip = JsonExtractor.getTip(response);

		// A non-success tip or empty data ends the thread without a message or a toast.
		if (tip.equals("success")) {
			String data = JsonExtractor.getData(response);
			if (!TextUtils.isEmpty(data)) {
				AccountTradeRecord r = JsonUtils.parse(data, AccountTradeRecord.class);

				Message msg = Message.obtain();
				msg.obj = r.data;
				msg.what = 6;
				activity.handler.sendMessage(msg);

			}
		}
	}
}
