/*
 * Started by MyAccountHandler for what 10. It posts the member id as form field uid to the
 * withdraw page init endpoint on its own thread. It then parses the bank detail and stores its
 * personal account list on the activity. Finally it sends that list to the handler as what 3,
 * which picks the withdraw page.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.bean.WithdrawBankDetail;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

class WithdrawPageThread extends Thread {
	final MyAccountHandler handler;
	private final String uid;

	WithdrawPageThread(MyAccountHandler myaccounthandler, String s) {
		super();
		handler = myaccounthandler;
		uid = s;
	}

	public void run() {
		SessionHttpClient sessionhttpclient = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);

		String s1 = (new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl))).append("account/initWithDrawPage.action").toString();
		String result = sessionhttpclient
				.postForm(s1, params);
		// Only an empty reply posts a toast; a non-success tip or empty data sends no message and
		// posts nothing.
		if (!TextUtils.isEmpty(result)) {
			Log.i("MyAccount", (new StringBuilder("result:")).append(result).toString());
			if (JsonExtractor.getTip(result).equals("success")) {
				String data = JsonExtractor.getData(result);
				Message message;
				if (!TextUtils.isEmpty(data)) {
					WithdrawBankDetail bankdetail = JsonUtils.parse(data, WithdrawBankDetail.class);
					// The list is set here off the UI thread, and handler case 3 assigns the same
					// list again from the message.
					handler.account.personalAccounts = bankdetail.personalAccountList;
					message = Message.obtain();
					message.what = 3;
					message.obj = handler.account.personalAccounts;
					handler.account.handler.sendMessage(message);
				}
			}
		} else {
			handler.account.runOnUiThread(new WithdrawNetworkErrorToast(this));
		}
	}
}
