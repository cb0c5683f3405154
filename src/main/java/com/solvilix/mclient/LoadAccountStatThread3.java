/*
 * Background thread that loads the same statistics as AccountStatThread2, logs the raw reply,
 * stores the parsed MyAccountInfo on the activity and sends it to the activity's handler as
 * message 1.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.bean.MyAccountInfo;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

class LoadAccountStatThread3 extends Thread {
	final AccountWithdrawActivity activity;

	LoadAccountStatThread3(final AccountWithdrawActivity activity) {
		this.activity = activity;
	}

	public void run() {
		final SessionHttpClient client = new SessionHttpClient();
		final String result = client
				.postUrl(new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl)).append("account/loadStatInfo.action").toString());
		if (!TextUtils.isEmpty(result)) {
			Log.i("AccountWithdrawActivity", "result:" + result);
			final String tip = JsonExtractor.getTip(result);
			// A reply whose tip is not success is dropped with no message or toast, unlike
			// AccountStatThread2, which toasts the server text.
			if (tip.equals("success")) {
				final String data = JsonExtractor.getData(result);
				if (!TextUtils.isEmpty(data)) {
					this.activity.accountInfo = JsonUtils.fromJson(data, MyAccountInfo.class);
					final Message accountMessage = Message.obtain();
					accountMessage.obj = this.activity.accountInfo;
					accountMessage.what = 1;
					this.activity.handler.sendMessage(accountMessage);
				}
			}
		} else {
			// TextUtils.isEmpty is true for both null and "", so either reply ends here with the
			// network-error toast on the UI thread.
			this.activity.runOnUiThread(new NetworkErrorToast(this));
		}
	}
}
