/*
 * Adds a bank card for withdrawals. On a background thread it posts the card number and bank name,
 * the activity's province, city and SMS code, and the type chosen earlier, then hands the outcome
 * to the UI thread. A success tip runs AccountCreatedRunnable, any other tip runs TipRunnable, and
 * an empty response runs NetworkErrorRunnable; each of the three re-enables the activity's submit
 * view.
 */
package com.solvilix.mclient;

import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

	class CreateBankAccountThread extends Thread {
		final AccountWithdrawAddBankActivity activity;
		private final String accountNumber;
		private final String bankName;

		CreateBankAccountThread(AccountWithdrawAddBankActivity activity, String accountNumber, String bankName) {
			super();
			this.activity = activity;
			this.accountNumber = accountNumber;
			this.bankName = bankName;
		}

		@Override
		public void run() {
			SessionHttpClient httpClient = new SessionHttpClient();
			Map<String, String> params = new HashMap<String, String>();
			params.put("account", this.accountNumber);
			params.put("bankname", this.bankName);
			params.put("city", activity.cityName);
			params.put("checkCode", activity.smsCode);
			params.put("needCheckCode", "1");
			params.put("province", activity.provinceName);
			params.put("sendType", "1");
			params.put("setoredit", "0");
			// select_type is the value stored when a bank was picked; an empty string is sent if
			// none was stored.
			params.put("type", activity.withdrawPrefs.getString("select_type", ""));
			String result = httpClient.postForm(ApiEndpoints.apiBaseUrl
					+ "recharge/createPAccount.action", params);
			if (!TextUtils.isEmpty(result)) {
				String tip = JsonExtractor.getTip(result);
				String uid = JsonExtractor.getData(result);

				if ("success".equals(tip)) {
					activity.runOnUiThread(new AccountCreatedRunnable(this));
				} else {
					activity.runOnUiThread(new TipRunnable(this,tip));
				}
			} else {
				if(activity.loadingDialog.isShowing()){
	            	activity.loadingDialog.dismiss();
	            }	
				activity.runOnUiThread(new NetworkErrorRunnable(this));
			}
		}
	}
