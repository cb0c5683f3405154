/*
 * Loads the signed-in user's account statistics off the main thread for the add-bank screen. A
 * "success" reply is parsed into MyAccountInfo, and its mobile number is copied into the activity
 * and also sent to the activity's handler. The add button is then re-enabled on the UI thread. A
 * non-success reply is shown as a toast by ToastRunnable, and an empty reply goes to
 * NetworkErrorToast2.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.bean.MyAccountInfo;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

class AccountInfoLoadThread extends Thread {
	
	final AccountWithdrawAddBankActivity activity;

	AccountInfoLoadThread(AccountWithdrawAddBankActivity activity_) {
		super();
		this.activity = activity_;
	}

	@Override
	public void run() {
		SessionHttpClient httpClient = new SessionHttpClient();
		String url = ApiEndpoints.apiBaseUrl + "account/loadStatInfo.action";
		String postUrl = httpClient.postUrl(url);
		// An empty or null reply means the request failed, so the network-error toast is used
		// instead of parsing.
		if (!TextUtils.isEmpty(postUrl)) {
			if (JsonExtractor.getTip(postUrl).equals("success")) {
				String jsonData = JsonExtractor.getData(postUrl);
				MyAccountInfo myAccountInfo_ = JsonUtils.parseObject(jsonData, MyAccountInfo.class);
				if (myAccountInfo_ != null) {
					activity.mobile = myAccountInfo_.mobile;
					Log.i("AccountWithdrawAddBankActivity", String.valueOf(activity.mobile));
					Message msg2 = Message.obtain();
					// The handler gets the mobile in obj under message code 3.
					msg2.what = 3;
					msg2.obj = activity.mobile;
					activity.handler.sendMessage(msg2);
				}
				// This runs on every success reply, even when parsing returns null, so the add
				// button is never left disabled.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.addButton.setClickable(true);
					}
				});
			} else {
				activity.runOnUiThread(new ToastRunnable(this, postUrl));
			}
		} else {
			activity.runOnUiThread(new NetworkErrorToast2(this));
		}
	}

}
