/*
 * Background thread that posts the user id to the initWithDrawPage endpoint. On a success reply
 * with data it parses the data into WithdrawBankDetail and sends it as message 3 to the handler of
 * the activity that AccountWithdrawPageHandler holds. An empty or null reply shows the
 * network-error toast on the UI thread, while a non-success tip or empty data is ignored.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.bean.WithdrawBankDetail;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

class WithdrawPageThread2 extends Thread {
	private final int uid;
	final AccountWithdrawPageHandler handler;

	WithdrawPageThread2(AccountWithdrawPageHandler handler, int uid) {
		this.handler = handler;
		this.uid = uid;
	}

	@Override
	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		// The int id is sent as its decimal string; for example 42 becomes "42".
		params.put("uid", String.valueOf(this.uid));
		String result = client.postForm(
				new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl)).append("account/initWithDrawPage.action").toString(),
				params);
		if (TextUtils.isEmpty(result)) {
			this.handler.activity.runOnUiThread(new WithdrawPageNetErrorTask(this));

		} else {
			String tip = JsonExtractor.getTip(result);
			if (tip.equals("success")) {
				String data = JsonExtractor.getData(result);
				if (!TextUtils.isEmpty(data)) {
					WithdrawBankDetail detail = JsonUtils.fromJson(data, WithdrawBankDetail.class);
					Message bankMessage = Message.obtain();
					bankMessage.obj = detail;
					bankMessage.what = 3;
					// The message goes to the activity's own handler; the
					// AccountWithdrawPageHandler passed in only supplies the activity here.
					this.handler.activity.handler.sendMessage(bankMessage);
				}
			}
		}
	}
}
