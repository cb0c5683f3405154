/*
 * Fetches the withdraw-page bank data for one user on a background thread and routes the outcome
 * back to the owning handler's activity. The user id is posted as a form field. If the tip is
 * "success" and the data part is non-empty, the data is parsed into a WithdrawBankDetail. Its
 * personal account list is stored on the activity and sent as message 4. Any other tip posts
 * ServerErrorRunnable, and an empty response posts NetworkErrorRunnable2; both reach the activity
 * through this thread's owner field.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.bean.WithdrawBankDetail;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

class BankCardQueryThread extends Thread {
	/**
	 * Package-visible so that both error runnables, which hold this thread, can reach the
	 * activity.
	 */
	final AccountWithdrawBankCardHandler owner;
	private final int uid;

	BankCardQueryThread(AccountWithdrawBankCardHandler handler, int uid) {
		this.owner = handler;
		this.uid = uid;
	}

	@Override
	public void run() {
		// 查询银行卡
		SessionHttpClient httpClient = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", String.valueOf(uid));
		String url = ApiEndpoints.apiBaseUrl
				+ "account/initWithDrawPage.action";
		String result = httpClient.postForm(url, params);
		if (!TextUtils.isEmpty(result)) {
			Log.i("AccountWithdrawSelectBankCardActivity", "result:" + result);
			// An empty result never gets here, because the outer check sends it to the
			// network-error path.
			boolean success = JsonExtractor.getTip(result).equals("success");
			if (success) {
				String parseData = JsonExtractor.getData(result);
				Log.i("=====parseData=====", parseData);
				// An empty data part falls through silently: no message is sent and no error is
				// shown.
				if (!TextUtils.isEmpty(parseData)) {
					WithdrawBankDetail bankDetail = JsonUtils.fromJson(
							parseData, WithdrawBankDetail.class);
					// This assignment happens on the worker thread before the message is sent, so
					// msg.obj and the activity field refer to the same list.
					owner.activity.personalAccounts = bankDetail.personalAccountList;

					Message msg = Message.obtain();
					msg.what = 4;
					msg.obj = owner.activity.personalAccounts;
					owner.activity.handler.sendMessage(msg);
				}
			} else {
				// 请求银行卡失败
				owner.activity
						.runOnUiThread(new ServerErrorRunnable(this, result));

			}
		} else {
			// Empty or null responses count as network failures, not server errors.
			owner.activity.runOnUiThread(new NetworkErrorRunnable2(this));

		}
	}

}
