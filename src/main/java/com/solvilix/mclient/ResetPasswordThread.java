/*
 * Submits a new password for the account found by email. It posts the password twice (as password
 * and as confirm_password), the activity's memberId as id, the mobile number and code, and the
 * current countdownSeconds. A non-empty response is logged and its tip checked. A "success" tip
 * queues a success toast, opens LoginActivity and finishes the recovery screen. Any other tip is
 * toasted as given, and an empty or null response shows a network-check toast.
 */
package com.solvilix.mclient;

import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

class ResetPasswordThread extends Thread {
	final RetrievePasswordEmailActivity activity;

	private final String password;

	private final String mobile;

	private final String mobileCode;
	
	ResetPasswordThread(RetrievePasswordEmailActivity Activity, String password,
			String mobile, String mobileCode) {
		this.activity = Activity;
		this.password = password;
		this.mobile = mobile;
		this.mobileCode = mobileCode;
	}

	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();

		params.put("confirm_password", this.password);
		params.put("findtype", "1");
		// memberId is the checkMember value that EmailLookupThread stored.
		params.put("id", this.activity.memberId);
		params.put("mobile", this.mobile);
		params.put("mobileCode", this.mobileCode);
		params.put("mobiletimecountdown",
				String.valueOf(this.activity.countdownSeconds));
		params.put("password", this.password);

		String result = client.postForm(ApiEndpoints.apiBaseUrl
				+ "updateMemberPwd.action", params);
		if (!TextUtils.isEmpty(result)) {
			Log.i("RetrievePasswordEmailActivity", "phone:" + this.mobile);
			Log.i("RetrievePasswordEmailActivity", "result:" + result);
			
			String tip = JsonExtractor.getTip(result);
			JsonExtractor.getData(result);

			if (!"success".equals(tip)) {
				this.activity
						.runOnUiThread(new ShowResetError(this, tip));
			} else {
				activity.runOnUiThread(new ShowResetSuccess(this));

				ActivityNavigator.navigate(activity, LoginActivity.class);
				activity.finish();
			}
		} else {
			this.activity.runOnUiThread(new ShowResetNetworkError(this));
		}
	}
}
