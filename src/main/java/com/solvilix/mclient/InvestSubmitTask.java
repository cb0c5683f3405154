/*
 * AsyncTask that submits a purchase for InvestFinalYiCunBaoTiYanQiActivity to the URL given as the
 * first argument and reacts to the returned tip. The form combines a fixed amount, fields of the
 * previously loaded buyGrid, and the password and code the user typed. While it runs,
 * contentLayout is shown and the submit button is disabled, and both are restored once the result
 * has been handled. Success opens InvestSuccessActivity, NOTLOGGEDIN refreshes the session and may
 * resubmit, and other tips are toasted.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/** 提交购买 */
class InvestSubmitTask extends AsyncTask<String, Void, Object> {

	@Override
	protected Object doInBackground(String... params) {
		return submitInvest(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.contentLayout.setVisibility(View.VISIBLE);
		activity.submitButton.setEnabled(false);
		activity.submitButton.setClickable(false);
	}

	/**
	 * 提交认购
	 */
	@SuppressWarnings("unchecked")
	protected Object submitInvest(String... params) {
		Map<String, String> paramMap = new HashMap<String, String>();
		// amount is always sent as "10000", whatever the user entered.
		paramMap.put("amount", "10000");
		// buyGrid must already have been loaded by DetailLoadTask. A null buyGrid throws here on
		// the background thread.
		paramMap.put("have", activity.buyGrid.getHave());
		paramMap.put("needAmount", activity.needAmount);
		paramMap.put("payPwd", activity.passwordInput.getText().toString());
		paramMap.put("randCode", activity.codeInput.getText().toString());
		paramMap.put("status", activity.buyGrid.getStatus());
		paramMap.put("wid", activity.buyGrid.getId());
		paramMap.put("wmpsType", activity.buyGrid.getType());
		paramMap.put("zhifu", activity.buyGrid.getZhifu());
		return RequestParser.getTip(params[0], paramMap);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.submitTip = (String) result;
			if ("success".equals(activity.submitTip)) {
				Intent intent2 = new Intent(activity,
						InvestSuccessActivity.class);
				intent2.putExtra("flag", "yicunbao");
				activity.startActivity(intent2);
				activity.finish();
			} else if ("NOTLOGGEDIN".equals(activity.submitTip)) {
				switch (LoginSession.refreshLoginSession(activity)) {
				case -1:
					ToastUtils.show(activity, "请检查您的网络或稍后重试");
					break;
				case 1:
					// Code 1 resubmits through the activity using the tenderId captured at
					// construction rather than this run's URL.
					activity.submitRecord(tenderId);
					break;
				// 跳至登录
				case 2:
					LoginSessionHelper.clearLogin(activity);
					ActivityNavigator.open(activity, LoginActivity.class);
					activity.submitted = true;
					activity.finish();
					break;
				}
			} else {
				ToastUtils.show(activity.getApplicationContext(),
						activity.submitTip);
			}
		} else {
			ToastUtils.show(activity.getApplicationContext(), "网络异常!");
		}
		activity.contentLayout.setVisibility(View.GONE);
		// Re-enabled after every outcome, including success, where the activity is already
		// finishing.
		activity.submitButton.setEnabled(true);
		activity.submitButton.setClickable(true);
	}
	
	final InvestFinalYiCunBaoTiYanQiActivity activity;
	/**
	 * Tender id given at construction, used only for the resubmit after a session refresh.
	 */
	private final String tenderId;
	
	InvestSubmitTask(InvestFinalYiCunBaoTiYanQiActivity investFinalYiCunBaoTiYanQiActivity, String tenderId) {
		super();
		this.activity = investFinalYiCunBaoTiYanQiActivity;
		this.tenderId = tenderId;
	}
}
