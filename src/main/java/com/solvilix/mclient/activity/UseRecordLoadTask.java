/*
 * Loads one page of activity use records for ActivityUseRecordActivity and merges it into its
 * list. The request sends the activity's current page; on success page 1 rebuilds the adapter with
 * a blank header record followed by the records, while later pages append and notify. A
 * NOTLOGGEDIN tip refreshes the session, which may retry, show an error or send the user to login.
 * needReload marks a full reload: it decides whether the empty layout and the result view appear,
 * and it is cleared, together with the list's refresh state, at the end of every path.
 */
package com.solvilix.mclient.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.adapter.ActivityUseRecordAdapter;
import com.solvilix.mclient.bean.ActivityUseRecord;
import com.solvilix.mclient.bean.ActivityUseRecordP;
import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/** 请求分页数据 **/
class UseRecordLoadTask extends AsyncTask<String, Void, Object> {

	final ActivityUseRecordActivity activity;

	UseRecordLoadTask(ActivityUseRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(String... params) {
		return requestInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The empty layout appears only for a full reload, not for pull-to-refresh or load-more.
		if (activity.needReload) {
			activity.emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	protected Object requestInBackground(String... params) {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("page", String.valueOf(activity.page));
		return RequestParser.getActivityUseRecords(params[0], requestParams,
				activity);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.summary = (ActivityUseRecordP) result;
			activity.useRecords = activity.summary.getActivityUseRecords();
			String tip = activity.summary.getTip();
			if (TextUtils.equals("success", tip)) {
				if (activity.page == 1) {
					// An empty first page during a full reload shows the failed state instead of a
					// list.
					if (activity.useRecords.size() == 0 && activity.needReload) {
						activity.contentLayout.setVisibility(View.VISIBLE);
						activity.loadResultView.showFailed();
					} else {
						activity.contentLayout.setVisibility(View.GONE);
						// Outside a full reload the old rows are cleared first, so a refreshed
						// page 1 replaces them instead of duplicating them.
						if (!activity.needReload) {
							activity.pageRecords.clear();
						}
						if (activity.useRecords.size() != 0
								&& activity.needReload) {
							activity.container.setBackgroundColor(Color
									.parseColor("#FF5532"));
						}
						// An empty record is inserted at index 0, so the adapter's row 0 is the
						// header and real records start at 1.
						ActivityUseRecord header = new ActivityUseRecord();
						activity.pageRecords.add(header);
						activity.pageRecords.addAll(activity.useRecords);
						activity.adapter = new ActivityUseRecordAdapter(
								activity, activity.pageRecords,
								activity.summary);
						activity.listView.setAdapter(activity.adapter);
						// Counting the header, fewer than 11 rows means at most 10 records
						// arrived, so load-more is turned off.
						if (activity.pageRecords.size() < 11) {
							activity.listView.setPullLoadEnable2(false);
						}
					}
				} else {
					// Later pages are appended only when non-empty; an empty later page changes
					// nothing.
					if (activity.page != 1 && activity.useRecords.size() > 0) {
						activity.pageRecords.addAll(activity.useRecords);
						activity.adapter.notifyDataSetChanged();
					}
				}
			} else if ("NOTLOGGEDIN".equals(tip)) {
				final int state = LoginSession
						.refreshLoginSession(activity);
				switch (state) {
				case -1:
					if (activity.needReload) {
						activity.contentLayout.setVisibility(View.VISIBLE);
						activity.loadResultView.showWaiting();
					}
					ToastUtils.showToast(activity,
							"请检查您的网络或稍后重试");
					break;
				case 1:
					// State 1 means the session was renewed, so the same load is started again.
					activity.loadRecords();
					break;
				case 2:
					LoginSessionHelper.clearLogin(activity);
					ActivityNavigator.startActivity(activity, LoginActivity.class);
					activity.finish();
					break;
				}
			} else {
				if (activity.needReload) {
					activity.contentLayout.setVisibility(View.VISIBLE);
					activity.loadResultView.showWaiting();
				}
				ToastUtils.showToast(activity, tip);
			}
		} else {
			if (activity.needReload) {
				activity.contentLayout.setVisibility(View.VISIBLE);
				activity.loadResultView.showWaiting();
			}
			ToastUtils.showToast(activity,
					"请检查您的网络或稍后重试");
		}
		activity.emptyLayout.setVisibility(View.GONE);
		activity.needReload = false;
		activity.stopXListRefresh();
	}

}
