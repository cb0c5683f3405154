/*
 * Background thread that posts to the loadStatInfo endpoint with no form fields and reports the
 * result to AccountWithdrawActivity. A success reply with data is parsed into MyAccountInfo,
 * stored in the activity's accountInfo and sent to the activity's handler as message 4. A reply
 * whose tip is not success shows the server's data text in a toast, and an empty or null reply
 * shows the network-error toast; both toasts are posted to the UI thread.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.bean.MyAccountInfo;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

class AccountStatThread2 extends Thread {
	final AccountWithdrawActivity activity;

	AccountStatThread2(AccountWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		String result = client.postUrl(
				new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl)).append("account/loadStatInfo.action").toString());
		if (!TextUtils.isEmpty(result)) {
			String tip = JsonExtractor.getTip(result);
			if (tip.equals("success")) {
				String data = JsonExtractor.getData(result);
				// A success reply with empty data sends nothing, so the activity gets neither a
				// message nor a toast.
				if (!TextUtils.isEmpty(data)) {
					AccountWithdrawActivity withdrawActivity = this.activity;
					MyAccountInfo info = JsonUtils.fromJson(data, MyAccountInfo.class);
					// The field is written from this background thread before the message is sent,
					// and the message carries the same object.
					withdrawActivity.accountInfo = info;
					System.out.println(activity.accountInfo);
					Message message = Message.obtain();
					message.obj = this.activity.accountInfo;
					message.what = 4;
					this.activity.handler.sendMessage(message);
				}
			} else {
				activity.runOnUiThread(new ShowServerMessageTask(this, result));
			}
		} else {
			this.activity.runOnUiThread(new AccountStatNetErrorTask(this));
		}

	}
}
