/*
 * Reloads the first page for pull-to-refresh, using the same endpoint without a page parameter. It
 * parses the data JSON into AccountTenderRecovery and sends its row list as what 2, which the
 * handler installs as the fragment's new dataList.
 */
package com.solvilix.mclient.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.bean.AccountTenderRecovery;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

class AccountTenderRecoveryRefreshThread extends Thread {
	final AccountTenderRecoveryFrament fragment;

	AccountTenderRecoveryRefreshThread(AccountTenderRecoveryFrament accounttenderrecoveryframent) {
		super();
		fragment = accounttenderrecoveryframent;
	}

	@Override
	public void run() {
		SessionHttpClient sessionHttpClient = new SessionHttpClient();
		String responseString = sessionHttpClient
				.postUrl(ApiEndpoints.apiBaseUrl + "account/findWaitCollectPageByHql.action");
		Message message;
		// A null or empty response, or a tip other than "success", sends what 5.
		if (!TextUtils.isEmpty(responseString)) {
			String tip = JsonExtractor.getTip(responseString);
			if (tip.equals("success")) {
				responseString = JsonExtractor.getData(responseString);
				// After a success tip, an empty data part sends no message at all.
				if (!TextUtils.isEmpty(responseString)) {
					AccountTenderRecovery accountTenderRecovery = com.solvilix.mclient.utils.JsonUtils
							.fromJson(responseString, AccountTenderRecovery.class);
					message = Message.obtain();
					// The parsed list goes straight into the message, so the handler replaces
					// dataList instead of appending to it.
					message.obj = accountTenderRecovery.data;
					message.what = 2;
					fragment.handler.sendMessage(message);
				}
			} else {
				fragment.handler.sendEmptyMessage(5);
			}
		} else {
			fragment.handler.sendEmptyMessage(5);
		}
	}

}
