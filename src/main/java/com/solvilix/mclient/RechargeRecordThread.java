/*
 * Posts to the recharge auth record endpoint on its own thread and routes the reply. A success
 * with data goes to the activity's handler as what 1. A NOTLOGGEDIN tip refreshes the session,
 * then retries, redirects to login or reports an error. Empty replies and other tips post toast
 * runnables that also hide the loading layout.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;

class RechargeRecordThread extends Thread {
	final MyAccount account;

	RechargeRecordThread(MyAccount myaccount) {
		super();
		account = myaccount;
	}

	public void run() {
		String mobilestr = "";
		SessionHttpClient sessionhttpclient = new SessionHttpClient();
		String dstr = (new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl))).append("recharge/networkAuthRecord.action")
				.toString();
		String result = sessionhttpclient.postUrl(dstr);
		Message message;
		// TextUtils.isEmpty is true for both null and "", so either case is treated as no
		// connection.
		if (!TextUtils.isEmpty(result)) {
			String tipmsg = JsonExtractor.getTip(result);
			if (tipmsg.equals("success")) {
				mobilestr = JsonExtractor.getData(result);
				// A success with empty data only hides the loading layout, so neither the dialog
				// nor a page opens.
				if (!TextUtils.isEmpty(mobilestr)) {
					message = Message.obtain();
					message.what = 1;
					message.obj = mobilestr;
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

				// Refresh result 1 retries through loadRechargeRecords. 2 clears the login, opens the
				// login screen and finishes. -1 shows a network error. Other values do nothing.
				switch (LoginSession.refreshLoginSession(account.getApplicationContext())) {
				case -1:
					account.runOnUiThread(new RechargeNetworkErrorToast(this));
					break;
				case 1:
					account.loadRechargeRecords();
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
				// The whole response is handed over, and the runnable extracts the tip to use as
				// toast text.
				account.runOnUiThread(new RechargeServerMessageToast(this, result));
			}
		} else {
			account.runOnUiThread(new RechargeNetworkCheckToast(this));
		}
	}
}
