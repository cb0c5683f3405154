/*
 * Loads one page of AccountMyDebtFrament's entries off the UI thread and merges the parsed
 * MyDebtPartInP into fragment.debts on the UI thread. loadingEnabled gates both the loading layout
 * in onPreExecute and the countdown Timer in onPostExecute. It is cleared when each run finishes,
 * so later refresh or load-more runs skip both until something sets it again. The Timer's
 * MyDebtCountdownTask lowers each entry's time by one and messages MyDebtHandler, which redraws.
 */
package com.solvilix.mclient.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.bean.MyDebtPartInP;
import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

class MyDebtLoadTask extends AsyncTask<String, Void, Object> {
	final AccountMyDebtFrament fragment;
	MyDebtLoadTask(AccountMyDebtFrament fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	protected Object doInBackground(String... params) {
		return requestPage(params);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (fragment.loadingEnabled) {
			fragment.emptyLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The current fragment.page is read here on the worker thread, so it must be set before
	 * execute.
	 */
	protected Object requestPage(String ... urls) {
		String url = urls[0];
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(fragment.page));
		Object obj = RequestParser.getMyDebtPartInPage(url, params);
		return obj;
	}
	
	@Override
	protected void onPostExecute(Object object) {
		super.onPostExecute(object);
		if (object != null) {
			fragment.params = (MyDebtPartInP) object;
			if (TextUtils.equals("success", fragment.params.getTip())) {
				if (fragment.params.getDebtPartIns().size() != 0) {
					// Page 1 replaces the list and adapter. No short-page check is made here, so
					// load-more stays on until a later page comes back empty.
					if (fragment.page == 1) {
						fragment.debts = fragment.params.getDebtPartIns();
						fragment.listView.setPullLoadEnable(true);
						fragment.adapter = fragment.new MyDebtAdapter();
						fragment.listView.setAdapter(fragment.adapter);
					} else {
						fragment.debts.addAll(fragment.params.getDebtPartIns());
						fragment.adapter.notifyDataSetChanged();
					}
				} else {
					// An empty first page shows emptyText; an empty later page only turns
					// load-more off.
					if (fragment.page == 1) {
						fragment.emptyText.setVisibility(View.VISIBLE);
					} else {
						fragment.listView.setPullLoadEnable(false);
					}
				}
			} else if ("NOTLOGGEDIN".equals(fragment.params.getTip())) {
				// 重新登录获取新的请行令牌
				int status = LoginSession
						.refreshLoginSession(fragment.getActivity());
				// Status 1 calls loadDebts, which starts another run of this load with the same
				// page.
				if (status == -1) {
					// 未连接到网络
					ToastUtils.show(fragment.getActivity(), "请检查您的网络或稍后重试");
				} else if (status == 1) {
					// 成功
					fragment.loadDebts();
				} else if (status == 2) {
					// 失败
					LoginSessionHelper.clearLogin(fragment.getActivity());
					ActivityNavigator.open(fragment.getActivity(),
							LoginActivity.class);
					fragment.getActivity().finish();
				}
			} else {
				ToastUtils.show(fragment.getActivity(), fragment.params.getTip());
			}
		}
		else ToastUtils.show(fragment.getActivity(), "请检查网络");
		fragment.stopListRefresh();
		fragment.emptyLayout.setVisibility(View.GONE);
		// The timer is started whatever the outcome above, as long as this is a loadingEnabled
		// run.
		if (fragment.loadingEnabled) {
			fragment.timer = new Timer();
			TimerTask task = new MyDebtCountdownTask(this);
			
			// First tick after 1000 ms, then every 1000 ms; e.g. an entry with time "60" reads
			// "57" after three ticks.
			fragment.timer.schedule(task, 1000, 1000);
		}
		// Cleared last, so the timer check above still sees the value this run started with.
		fragment.loadingEnabled = false;
	}

}
