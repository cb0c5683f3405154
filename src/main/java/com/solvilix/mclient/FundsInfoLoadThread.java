/*
 * Fetches the first page of funds records on a background thread, sending no filter parameters. On
 * a success tip it records the page total and sends the record list to the activity handler as
 * message 1. A server error or an empty response is reported on the UI thread.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.bean.AccountTradeRecord;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

class FundsInfoLoadThread extends Thread {
	final AccountTradeRecordActivity activity;

	FundsInfoLoadThread(AccountTradeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SessionHttpClient httpClient = new SessionHttpClient();

		String url = new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl)).append("account/loadFundsInfo.action").toString();
		String response = httpClient.postUrl(url);

		if (!TextUtils.isEmpty(response)) {
			String tip = JsonExtractor.getTip(response);

			// Any tip other than success is shown to the user as the server's own message.
			if (tip.equals("success")) {
				String data = JsonExtractor.getData(response);
				AccountTradeRecord records = JsonUtils.parse(data, AccountTradeRecord.class);
				// A total of 1 turns pull-to-load off. Any other total is stored in nextPage,
				// which the page loader uses as the upper limit for later page numbers.
				if (records.total == 1) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							activity.recordList.setPullLoadEnable(false);
						}
					});
				} else {
					// 取出一共多少页
					activity.nextPage = records.total;
				}
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = records.data;
				activity.handler.sendMessage(msg);
			} else {
				activity.runOnUiThread(new ShowServerErrorTask(this, response));
			}
		} else {
			activity.runOnUiThread(new ShowNetworkErrorTask(this));
		}
	}
}
