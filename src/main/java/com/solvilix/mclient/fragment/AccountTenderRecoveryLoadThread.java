/*
 * Fetches the first page of the waiting-collection list on a background thread and hands it to the
 * fragment's handler. When the tip is "success" it sends what 1 with the extracted data string; an
 * empty response sends 5.
 */
package com.solvilix.mclient.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

class AccountTenderRecoveryLoadThread extends Thread {
	final AccountTenderRecoveryFrament fragment;

	AccountTenderRecoveryLoadThread(AccountTenderRecoveryFrament accounttenderrecoveryframent) {
		super();
		fragment = accounttenderrecoveryframent;
	}

	@Override
	public void run() {
		SessionHttpClient sessionHttpClient = new SessionHttpClient();
		String responseString = sessionHttpClient.postUrl(ApiEndpoints.apiBaseUrl + "account/findWaitCollectPageByHql.action");

		Message message;
		if (!TextUtils.isEmpty(responseString)) {
			String tip = JsonExtractor.getTip(responseString);
			// With any tip other than "success", no message is sent and the handler is never
			// called.
			if (tip.equals("success")) {
				message = Message.obtain();
				message.obj = JsonExtractor.getData(responseString);
				message.what = 1;
				fragment.handler.sendMessage(message);
			}
		} else {
			fragment.handler.sendEmptyMessage(5);
		}
	}
}
