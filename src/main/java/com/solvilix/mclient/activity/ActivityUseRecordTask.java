/*
 * Loads the user's activity-use record off the UI thread and applies it to a NewYearActivity.
 * onPreExecute shows bottomLayout, doInBackground asks RequestParser for the record, and
 * onPostExecute reads the result's tip to update the title, recover an expired login or show a
 * toast. Whatever the outcome, bottomLayout is hidden again, captureAllowed is cleared and
 * loginLayout and shareTextView are re-enabled, so those controls are usable after each run.
 */
package com.solvilix.mclient.activity;

import android.os.AsyncTask;
import android.view.View;

import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.bean.ActivityUseRecordP;
import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class ActivityUseRecordTask extends
		AsyncTask<String, Void, Object> {
	final NewYearActivity activity;
	
	ActivityUseRecordTask(NewYearActivity newYearActivity){
		this.activity = newYearActivity;
	}

	@Override
	protected Object doInBackground(
			String... params) {
		return queryRecord(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.bottomLayout.setVisibility(View.VISIBLE);
	}

	protected Object queryRecord(
			String... params) {
		// Sent empty. execute must be given at least one string, since only params[0] is read.
		Map<String, String> map = new HashMap<String, String>();
		Object activityUseRecords = RequestParser
				.getActivityUseRecords(params[0],
						map, activity);
		return activityUseRecords;
	}

	@Override
	protected void onPostExecute(
			Object result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.useRecord = (ActivityUseRecordP) result;
			String tip = activity.useRecord.getTip();
			if (tip.equals("success")) {
				activity.titleTextView
						.setText(activity.useRecord
								.getSumAmount());
				activity.isLoggedIn = true;
			} else {
				if ("NOTLOGGEDIN".equals(tip)) {
					// Recovery is tried only when isLoggedIn is already true; otherwise a
					// NOTLOGGEDIN reply gets no reaction beyond the cleanup at the end.
					if (activity.isLoggedIn) {
						// 处理用户未登录或者登录状态失效
						int processState = LoginSession
								.refreshLoginSession(activity);
						// 1 reloads the page data, 2 drops the stored login and sends the user to
						// LoginActivity, and -1 shows a network-error toast; any other state does
						// nothing.
						switch (processState) {
						case 1:
							activity.loadInitData();
							break;
						case 2:
							LoginSessionHelper
									.clearLogin(activity);
							ActivityNavigator
									.navigateTo(activity,
											LoginActivity.class);
							activity.finish();
							break;
						case -1:
							ToastUtils
									.showToast(activity,
											"请检查您的网络或稍后重试");
							break;
						}
					}
				} else {
					ToastUtils
							.showToast(activity, tip);
				}
			}
		} else {
			// A null result produces a toast only while isLoggedIn is false.
			if (!activity.isLoggedIn) {
				ToastUtils
						.showToast(activity,
								null);
			}
		}
		// Reached on every path, including after finish() in case 2.
		activity.bottomLayout.setVisibility(View.GONE);
		activity.captureAllowed = false;
		activity.loginLayout.setEnabled(true);
		activity.shareTextView.setEnabled(true);
	}
}
