/*
 * Fetches the first page of tender participations off the UI thread and hands it to TenderHandler.
 * On a "success" tip, the data part, still JSON, is sent as message 1 and parsed on the UI thread.
 * An empty response sends message 5.
 */
package com.solvilix.mclient.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

/**
 * 初始化线程
 */
class TenderInitThread extends Thread {
	final AccountTenderFrament fragment;
	TenderInitThread(AccountTenderFrament fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		String result = client.postUrl(ApiEndpoints.apiBaseUrl
				+ "account/findAllLendingMoney.action");
		if (!TextUtils.isEmpty(result)) {
			// The full response is logged under the fragment's tag.
			Log.i("AccountTenderFrament", "result:" + result);
			String tip = JsonExtractor.getTip(result);
			if (tip.equals("success")) {
				String data = JsonExtractor.getData(result);
				Message msg = Message.obtain();
				msg.obj = data;
				msg.what = 1;
				fragment.handler.sendMessage(msg);
			}
		} else {
			fragment.handler.sendEmptyMessage(5);
		}
	}

}
