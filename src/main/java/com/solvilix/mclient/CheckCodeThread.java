/*
 * Verifies a mobile code off the UI thread by posting the activity's phone number and the entered
 * code to the check endpoint. A "success" tip re-enables submit and starts SaveMobileAuthThread,
 * which reads the activity back through this object. Any other tip, or a null response, goes to a
 * toast runnable that also re-enables submit.
 */
package com.solvilix.mclient;

import android.util.Log;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class CheckCodeThread extends Thread {

	/**
	 * Package-visible so SaveMobileAuthThread and the toast runnables can reach the activity.
	 */
	final SetPayPasswordNOPhoneActivity activity;

	private final String code;

	CheckCodeThread(SetPayPasswordNOPhoneActivity SetPayPasswordNOPhoneActivity,
			String code) {
		this.activity = SetPayPasswordNOPhoneActivity;
		this.code = code;
	}

	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", this.activity.phoneNumber);
		params.put("mobileCode", this.code);
		String result = client.postForm(ApiEndpoints.apiBaseUrl
				+ "valid/checkCodeMobileAuth.action", params);
		Log.i("SetPayPasswordNOPhoneActivity", String.valueOf(result));
		if (result != null) {
			String tip = JsonExtractor.getTip(result);
			if (tip.equals("success")) {
				this.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.submitButton.setClickable(true);
					}
				});
				new SaveMobileAuthThread(this).start();
			} else {
				this.activity.runOnUiThread(new ShowCheckCodeError(this,
						tip));
			}
		} else {
			this.activity.runOnUiThread(new ShowCheckCodeNetworkError(this));
		}
	}
}
