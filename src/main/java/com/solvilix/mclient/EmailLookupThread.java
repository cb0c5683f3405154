/*
 * Looks up a member by email off the UI thread, posting the email with the other recovery fields
 * blank or zero. For a non-empty response, the checkMember field of its data is stored as the
 * activity's memberId, which ResetPasswordThread later sends as id. A "success" tip sends what 2
 * to resultHandler to start the countdown. Any other tip, or an empty response, is toasted on the
 * UI thread.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class EmailLookupThread extends Thread {
	final RetrievePasswordEmailActivity activity;

	private final String email;

	EmailLookupThread(RetrievePasswordEmailActivity Activity, String email) {
		this.activity = Activity;
		this.email = email;
	}

	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();

		params.put("confirm_password", "");
		params.put("findtype", "1");
		params.put("id", "0");
		params.put("email", this.email);
		params.put("emailcode", "");
		params.put("password", "");

		String result = client.postForm(ApiEndpoints.apiBaseUrl
				+ "loadMemberByMorE.action", params);
		
		if (!TextUtils.isEmpty(result)) {
			Log.i("RetrievePasswordEmailActivity", "result:"+result);

			String tip = JsonExtractor.getTip(result);
			String data = JsonExtractor.getData(result);
			
			JsonExtractor.getJsonField(data, "mobileCode");
			// memberId is assigned before the tip is checked, so a failed lookup also replaces it.
			activity.memberId = JsonExtractor.getJsonField(data,
					"checkMember");

			if (!"success".equals(tip)) {
				this.activity.runOnUiThread(new ShowEmailLookupError(this,
						tip));
			} else {
				Message message = Message.obtain();
				message.what = 2;
				
				this.activity.resultHandler.sendMessage(message);
			}
		} else {
			this.activity
					.runOnUiThread(new ShowEmailNetworkError(this));
		}
	}
}
