/*
 * Fetches the member statistics on its own thread and parses the data with fastjson into a Member.
 * The Member goes to the activity's handler as what 4, which stores and shows it. A NOTLOGGEDIN
 * tip refreshes the session: result 1 calls loadMemberData again, 2 clears the login and opens the
 * login screen, and -1 toasts. Empty replies and other tips post toast runnables.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.Member;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;

class StatInfoThread extends Thread {

	final MyAccount account;

	StatInfoThread(MyAccount myAccount) {
		super();
		account = myAccount;
	}

	public void run() {
		SessionHttpClient sessionhttpclient = new SessionHttpClient();
		String url = (new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl))).append("account/loadStatInfo.action")
				.toString();
		String result = sessionhttpclient.postUrl(url);
		Message message;
		if (!TextUtils.isEmpty(result)) {
			String tipmsg = JsonExtractor.getTip(result);
			if (tipmsg.equals("success")) {
				String dataStr = JsonExtractor.getData(result);

				// The raw data string is logged at info level before it is parsed.
				Log.i("====parsedata myAccount=====", dataStr);
				Member member = JSON.parseObject(dataStr, Member.class);
				// A null parse result sends no message and posts no runnable.
				if (member != null) {
					message = Message.obtain();
					message.what = 4;
					message.obj = member;
					account.handler.sendMessage(message);
				}
			} else if ("NOTLOGGEDIN".equals(tipmsg)) {
				switch (LoginSession.refreshLoginSession(account.getApplicationContext())) {
				case -1:
					account.runOnUiThread(new StatNetworkErrorToast(this));
					break;
				case 1:
					account.loadMemberData();
					break;
				case 2:
					// The stored login is cleared before the login screen opens, and the account
					// activity is finished.
					LoginSessionHelper.clearLogin(account.getApplicationContext());
					ActivityNavigator.open(account, LoginActivity.class);
					account.finish();
					break;
				default:
					break;
				}
			} else {
				account.runOnUiThread(new StatServerMessageToast(this, result));
			}
		} else {
			account.runOnUiThread(new StatNetworkCheckToast(this));
		}
	}
}
