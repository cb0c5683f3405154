/*
 * Loads the next page of trade records on a background thread and appends it to the activity's
 * list. The page number comes from incrementing the activity's counter, or MessageState's when a
 * filter is applied. That number is checked against nextPage from the first load before any
 * request is sent. Views and the shared records list are touched only through runOnUiThread.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.bean.AccountTradeRecord;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TradeRecordPageLoadThread extends Thread {
	final AccountTradeRecordActivity activity;

	TradeRecordPageLoadThread(AccountTradeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SessionHttpClient httpClient = new SessionHttpClient();

		// Incremented before use: after page one has loaded, currentPage goes from 1 to 2 here.
		int pageNumber = ++activity.currentPage;

		// With filterApplied set, MessageState.currentPage gives the page; the request below is
		// made either way.
		if (MessageState.filterApplied) {
			pageNumber = ++MessageState.currentPage;
			// Example: with totalPages 3 and the counter at 3, it becomes 4 and the no-more-data
			// toast is posted; otherwise pull-to-load is re-enabled.
			if (MessageState.currentPage > MessageState.totalPages) {
				activity.runOnUiThread(new ShowNoMoreDataAndResetTask(this));
			} else {
				activity.runOnUiThread(new EnablePullLoadTask(this));
			}
		}

		// A nextPage of 0 switches this limit off; for example, nextPage 3 with pageNumber 4
		// returns here.
		if (activity.nextPage != 0) {
			if (pageNumber > activity.nextPage) { // 本地的页数和服务器给的页数比较大就不需要再去发送网络请求了
				activity.runOnUiThread(new ShowNoMoreDataPageLimitTask(this));
				return;
			}
		}

		Map<String, String> paramValues = new HashMap<String, String>();
		paramValues.put("page", pageNumber + "");
		paramValues.put("enddate", MessageState.endDate);
		paramValues.put("startdate", MessageState.startDate);
		paramValues.put("operateType", MessageState.operateType + "");

		String url = new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl)).append("account/loadFundsInfo.action").toString();
		String response = httpClient.postForm(url, paramValues);

		if (TextUtils.isEmpty(response)) {
			activity.runOnUiThread(new ShowPageLoadNetworkErrorTask(this));
			return;
		}

		String tip = JsonExtractor.getTip(response);

		if (tip.equals("success")) {
			String data = JsonExtractor.getData(response);
			if (!TextUtils.isEmpty(data)) {
				AccountTradeRecord r = JsonUtils.parse(data, AccountTradeRecord.class);

				final List<AccountTradeRecord.Data> l = r.data;
				// Pages accumulate, so the handler receives every loaded record, not just this
				// page. The adapter's list changes on the UI thread, before the handler notifies it.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.records.addAll(l);
					}
				});

				Message msg = Message.obtain();
				msg.what = 5;
				msg.obj = activity.records;
				activity.handler.sendMessage(msg);
			}
		}
	}
}
