/*
 * Posts to the bought-credit-assignment endpoint on a background thread. When the tip is
 * "success", it sends the extracted data string to the fragment's handler, with what left at its
 * default of 0.
 */
package com.solvilix.mclient.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

class AccountYetDebtLoadThread extends Thread {
	final AccountYetDebtFrament fragment;

	AccountYetDebtLoadThread(AccountYetDebtFrament accountyetdebtframent) {
		super();
		fragment = accountyetdebtframent;
	}

	@Override
	public void run() {
		SessionHttpClient sessionHttpClient = new SessionHttpClient();

		String responseString = sessionHttpClient.postUrl(ApiEndpoints.apiBaseUrl + "account/findBuiedcreditassignWCPBHql.action");
		Message message;
		// An empty response or any other tip sends nothing, so the summary views keep their
		// current text.
		if (!TextUtils.isEmpty(responseString)) {
			String tip = JsonExtractor.getTip(responseString);
			if (tip.equals("success")) {
				message = Message.obtain();
				message.obj = JsonExtractor.getData(responseString);
				// getData is called a second time only to log the same string.
				Log.i("AccountYetDebtFrament", JsonExtractor.getData(responseString));
				fragment.handler.sendMessage(message);
			}
		}
	}
}
