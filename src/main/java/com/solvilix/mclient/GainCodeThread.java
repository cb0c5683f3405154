/*
 * Requests a mobile code for the given number from gainCodeMobileAuth.action with mobileCodeType
 * 1. An empty or null response is toasted on the UI thread. Otherwise the raw body goes to the
 * activity's handler as a what-1 message, matching the what-1 case in CountdownHandler, which
 * reads the tip and starts the countdown.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class GainCodeThread extends Thread {

	final SetPayPasswordNOPhoneActivity activity;

	private final String mobile;

	GainCodeThread(SetPayPasswordNOPhoneActivity SetPayPasswordNOPhoneActivity,
			String mobile) {
		this.activity = SetPayPasswordNOPhoneActivity;
		this.mobile = mobile;
	}

	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", this.mobile);
		params.put("mobileCodeType", "1");
		String result = client.postForm(ApiEndpoints.apiBaseUrl
				+ "valid/gainCodeMobileAuth.action", params);
		if (TextUtils.isEmpty(result)) {
			this.activity.runOnUiThread(new ShowGainCodeNetworkError(this));
		} else {
			Message message = Message.obtain();
			message.obj = result;
			message.what = 1;
			this.activity.handler.sendMessage(message);
		}
	}
}
