/*
 * Re-fetches the tender list for pull-to-refresh off the UI thread, sending no page parameter.
 * Unlike TenderInitThread, it parses the data here and sends the parsed rows as message 2. An
 * empty response or a tip other than "success" sends message 5. fragment.page is not changed here.
 */
package com.solvilix.mclient.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.bean.AccountTenderParticipation;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

class TenderRefreshThread extends Thread {
	final AccountTenderFrament fragment;
	TenderRefreshThread(AccountTenderFrament fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		String result = client.postUrl(ApiEndpoints.apiBaseUrl
				+ "account/findAllLendingMoney.action");
		if (!TextUtils.isEmpty(result)) {
			String tip = JsonExtractor.getTip(result);
			if (tip.equals("success")) {
				String data = JsonExtractor.getData(result);
				AccountTenderParticipation response = null;
				// With a "success" tip but empty data, no message is sent.
				if(!TextUtils.isEmpty(data)){
					response = JsonUtils.fromJson(data, AccountTenderParticipation.class);
					Message msg = Message.obtain();
					msg.obj = response.data;
					msg.what = 2;
					fragment.handler.sendMessage(msg);
				}

			} else {
				fragment.handler.sendEmptyMessage(5);
			}
		} else {
			fragment.handler.sendEmptyMessage(5);
		}
	}
}
