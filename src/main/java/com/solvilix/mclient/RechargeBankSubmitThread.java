/*
 * Submits a bank-transfer recharge from a worker thread by building form fields from the entered
 * values and posting them with SessionHttpClient. The outcome goes back to the UI thread. A
 * "success" tip opens RechargeFinalSuccessActivity with the "bank" source, any other tip goes to
 * RechargeBankErrorRunnable, and an empty response goes to RechargeBankNetworkErrorRunnable. Each
 * path ends with the submit button clickable again.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

class RechargeBankSubmitThread extends Thread {

	final RechargeBankActivity activity;
	private final String description;
	private final String money;
	private final String outBank;
	private final String cardNumber;
	private final String transactionDate;

    RechargeBankSubmitThread(RechargeBankActivity activity, String description, String money, String outBank,
            String cardNumber, String transactionDate) {
        this.activity = activity;
        this.description = description;
        this.money = money;
        this.outBank = outBank;
        this.cardNumber = cardNumber;
        this.transactionDate = transactionDate;
    }

    @Override
	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", "33001628795052500313");
		params.put("bankWay", "1");
		// A null or empty description is sent as an empty string rather than being left out of the
		// form.
		if (TextUtils.isEmpty(description)) {
			params.put("description", "");
		} else {
			params.put("description", description);
		}
		params.put("money", money);
		params.put("outBank", outBank);
		// Only the last four characters of the card number are sent; a number shorter than four
		// characters makes substring throw.
		params.put("outBankLast4", cardNumber.substring(cardNumber.length() - 4));

		// The date text must start with a four-digit year, followed by the month ending at 月 and
		// the day ending at 日. Month and day are padded to two digits, so 3 becomes 03 while 12
		// stays 12.
		String year = transactionDate.substring(0, 4);
		String month = transactionDate.substring(transactionDate.indexOf("年") + 1, transactionDate.indexOf("月"));
		String day = transactionDate.substring(transactionDate.indexOf("月") + 1, transactionDate.indexOf("日"));
		DecimalFormat decimalFormat = new DecimalFormat("00");
		params.put("transactionTime", year + "-" + decimalFormat.format(Integer.valueOf(month)) + "-"
		        + decimalFormat.format(Integer.valueOf(day)));

		String postResult = client.postForm(ApiEndpoints.apiBaseUrl + "recharge/insertRecharge.action", params);
		if (!TextUtils.isEmpty(postResult)) {
			// 充值提交结果
			String tip = JsonExtractor.getTip(postResult);
			if ("success".equals(tip)) {
				Intent intent = new Intent(activity, RechargeFinalSuccessActivity.class);
				intent.putExtra("recharge_home", "bank");
				activity.startActivity(intent);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.submitButton.setClickable(true);
					}
				});
			} else {
				activity.runOnUiThread(new RechargeBankErrorRunnable(this, tip));
			}
		} else {
			activity.runOnUiThread(new RechargeBankNetworkErrorRunnable(this));
		}
	}
}
