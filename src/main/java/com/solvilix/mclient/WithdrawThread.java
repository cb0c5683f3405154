/*
 * Sends a withdrawal request from a background thread and acts on the tip in the JSON reply. On
 * success it re-enables the activity's withdraw button on the UI thread and opens
 * WithdrawSuccessActivity with the amount. "NOTLOGGEDIN" refreshes the login session. Any other
 * tip, or an empty reply, is posted to the UI thread as an error.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现请求线程
 */
class WithdrawThread extends Thread {
	final AccountWithdrawActivity activity;
	private final String money;
	private final String payPassword;

	WithdrawThread(AccountWithdrawActivity activity, String money, String payPassword) {
		this.activity = activity;
		this.money = money;
		this.payPassword = payPassword;
	}

	@Override
	public void run() {
		String responseStr = null;
		SessionHttpClient httpClient = new SessionHttpClient();
		Map<String, String> requestParams = new HashMap<String, String>();

		// Balance, account id and selected bank name are read from the activity when run()
		// executes, not when the thread was created.
		requestParams.put("balance", activity.accountInfo.getBalance());
		requestParams.put("card", "on");
		requestParams.put("money", money);
		requestParams.put("paypassword", payPassword);
		// Appending "" turns the id into its string form for the form map.
		requestParams.put("personAccountId", activity.accountInfo.id + "");
		requestParams.put("bankname", activity.selectedBankName);

		String withdrawUrl = ApiEndpoints.apiBaseUrl + "recharge/askForWithDraw.action";

		responseStr = httpClient.postForm(withdrawUrl, requestParams);

		if (!TextUtils.isEmpty(responseStr)) {
			String tip = JsonExtractor.getTip(responseStr);

			if ("success".equals(tip)) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.withdrawButton.setClickable(true);
					}
				});
				Intent withdrawSuccessIntent = new Intent(activity, WithdrawSuccessActivity.class);
				withdrawSuccessIntent.putExtra("WithDrawMoney", money);
				activity.startActivity(withdrawSuccessIntent);
			} else if ("NOTLOGGEDIN".equals(tip)) {
				// -1 shows a network toast. 1 resends the withdrawal. 2 clears the login, opens the
				// login screen and finishes this activity. Any other code does nothing.
				switch (LoginSession.refreshLoginSession(activity)) {
					case -1:
						ToastUtils.show(activity, "请检查您的网络或稍后重试");
						break;
					case 2:
						LoginSessionHelper.clearLogin(activity);

						ActivityNavigator.open(activity, LoginActivity.class);
						activity.finish();
						break;
					case 1:
						new WithdrawThread(activity, money, payPassword).start();
						break;
					default:
						break;
				}
			} else {
				// Posted through runOnUiThread so the toast is shown on the UI thread rather than
				// on this worker.
				activity.runOnUiThread(new WithdrawErrorRunnable(this, tip));
			}
		} else {
			// An empty or null response is treated as a network failure.
			activity.runOnUiThread(new NetworkErrorNotifier(this));
		}
	}
}
