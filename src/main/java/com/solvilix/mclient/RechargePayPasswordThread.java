/*
 * Sets the pay password on a worker thread, posting it together with the password stored in
 * preferences under real_password. A success tip posts RechargePayPasswordSuccessRunnable and
 * opens RechargeSuccessActivity. Other tips are toasted with the submit view re-enabled, and an
 * empty response takes the network-error path.
 */
package com.solvilix.mclient;

import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

class RechargePayPasswordThread extends Thread {

	final RechargePayPasswordActivity activity;
	private final String payPassword;

    RechargePayPasswordThread(RechargePayPasswordActivity activity, String payPassword) {
        this.activity = activity;
        this.payPassword = payPassword;
    }

	@Override
	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		// A missing real_password entry is sent as an empty string.
		params.put("password", activity.preferences.getString("real_password", ""));
		params.put("paypassword", payPassword);
		String postResult = client.postForm(ApiEndpoints.apiBaseUrl + "account/createPaypasswordAndArea.action", params);
		Log.i("RechargePayPasswordActivity", "content:" + postResult);
		if (!TextUtils.isEmpty(postResult)) {
			// 设置支付密码结果
			final String tip = JsonExtractor.getTip(postResult);
			if ("success".equals(tip)) {
				activity.runOnUiThread(new RechargePayPasswordSuccessRunnable(this));
				// This start runs on the worker thread straight after posting, without waiting for
				// the runnable's finish to happen.
				ActivityNavigator.start(activity, RechargeSuccessActivity.class);
			} else {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.showToast(tip);
						activity.submitView.setClickable(true);
					}
				});
			}
		} else {
			activity.runOnUiThread(new RechargePayPasswordNetworkErrorRunnable(this));
		}
	}
}
