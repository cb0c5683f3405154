/*
 * AsyncTask that loads the purchase qualification for the activity's tenderId from the URL given
 * as the first argument and stores it in buyGrid. A non-success tip is handled here. NOTLOGGEDIN
 * refreshes the session and either calls loadRecordDetails on code 1 or clears the login and opens
 * the login screen on code 2. Any other tip is toasted. contentLayout is visible only while the
 * task runs.
 */
package com.solvilix.mclient;

import android.os.AsyncTask;
import android.view.View;

import com.solvilix.mclient.bean.GouMaiZiGe;
import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/** 加载购买资格 */
@SuppressWarnings("rawtypes")
class DetailLoadTask extends AsyncTask<String, Void, Object> {

	@Override
	protected Object doInBackground(String... params) {
		return loadDetail(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 加载详情
	 */
	@SuppressWarnings("unchecked")
	protected Object loadDetail(String... params) {
		Map<String, String> paramMap = new HashMap<String, String>();
		// tenderId is read on the background thread, so the activity must set it before execute().
		paramMap.put("id", activity.tenderId);
		return RequestParser.getPurchaseGrid(params[0], paramMap);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result != null) {
			// buyGrid is replaced even when the tip is an error, and InvestSubmitTask later reads
			// its fields from this object.
			activity.buyGrid = (GouMaiZiGe) result;
			if (!"success".equals(activity.buyGrid.getTip())) {
				if ("NOTLOGGEDIN".equals(activity.buyGrid.getTip())) {
					switch (LoginSession.refreshLoginSession(activity)) {
					case -1:
						ToastUtils.show(activity, "请检查您的网络或稍后重试");
						break;
					case 1:
						activity.loadRecordDetails();
						break;
					// 跳至登录
					case 2:
						LoginSessionHelper.clearLogin(activity);
						ActivityNavigator.open(activity, LoginActivity.class);
						activity.finish();
						break;
					}
				} else {
					ToastUtils.show(activity.getApplicationContext(),
							activity.buyGrid.getTip());
				}
			}
		} else {
			ToastUtils.show(activity.getApplicationContext(), "请检查网络");
		}
		activity.contentLayout.setVisibility(View.GONE);
	}
	
	final InvestFinalYiCunBaoTiYanQiActivity activity;
	
	DetailLoadTask(InvestFinalYiCunBaoTiYanQiActivity investFinalYiCunBaoTiYanQiActivity) {
		super();
		this.activity = investFinalYiCunBaoTiYanQiActivity;
	}
}
