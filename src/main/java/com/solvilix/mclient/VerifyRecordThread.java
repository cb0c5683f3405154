/*
 * Posts to the same auth record endpoint as RechargeRecordThread, but sends successful data to the
 * handler as what 2. There it is parsed as a verify record that gates the withdraw lookup. A
 * NOTLOGGEDIN tip refreshes the session and then retries through loadVerifyRecords or goes to
 * login. Empty replies and other tips post toast runnables that hide the loading layout.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;

class VerifyRecordThread extends Thread {
	final MyAccount account;

	VerifyRecordThread(MyAccount myaccount) {
		super();
		account = myaccount;
	}

	public void run() {
		SessionHttpClient sessionhttpclient = new SessionHttpClient();
		String result = sessionhttpclient.postUrl((new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl)))
				.append("recharge/networkAuthRecord.action").toString());
		// A null or empty result counts as a network failure.
		if (!TextUtils.isEmpty(result)) {
			String tipmsg = JsonExtractor.getTip(result);
			Message message;
			if (tipmsg.equals("success")) {
				String data = JsonExtractor.getData(result);

				// A success with no data only hides the loading layout, so no dialog or withdraw
				// lookup follows.
				if (!TextUtils.isEmpty(data)) {
					message = Message.obtain();
					message.what = 2;
					message.obj = data;
					account.handler.sendMessage(message);
				} else {
					account.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							account.loadingLayout.setVisibility(View.INVISIBLE);
						}
					});
				}
			} else if ("NOTLOGGEDIN".equals(tipmsg)) {

				// Refresh result 1 retries through loadVerifyRecords. 2 clears the login and opens
				// the login screen. -1 shows a network error. Other values do nothing.
				switch (LoginSession.refreshLoginSession(account.getApplicationContext())) {
				case -1:
					account.runOnUiThread(new VerifyNetworkErrorToast(this));
					break;
				case 1:
					account.loadVerifyRecords();
					break;
				case 2:
					LoginSessionHelper.clearLogin(account.getApplicationContext());
					ActivityNavigator.open(account, LoginActivity.class);
					account.finish();
					break;
				default:
					break;
				}
			} else {
				// The raw response is handed over, and the runnable pulls the tip out for display.
				account.runOnUiThread(new VerifyServerMessageToast(this, result));
			}
		} else {

			account.runOnUiThread(new VerifyNetworkCheckToast(this));
		}
	}
}
