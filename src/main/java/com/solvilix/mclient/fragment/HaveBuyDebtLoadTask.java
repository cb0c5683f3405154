/*
 * Loads one page of records for AccountHaveBuyDebtFragment off the UI thread and merges the parsed
 * HadBuyDebtP into the fragment's list back on the UI thread. requestPage reads fragment.page on
 * the worker thread, so the fragment must set page before execute. onPostExecute replaces the list
 * on page 1 and appends on later pages. A "NOTLOGGEDIN" tip refreshes the session, and a
 * successful refresh starts a new load through fragment.loadDebts. emptyLayout is shown from
 * onPreExecute until the end of onPostExecute.
 */
package com.solvilix.mclient.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.bean.HadBuyDebtP;
import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class HaveBuyDebtLoadTask extends AsyncTask<String, Void, Object> {
	final AccountHaveBuyDebtFragment fragment;
	HaveBuyDebtLoadTask(AccountHaveBuyDebtFragment fragment) {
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
		fragment.emptyLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * urls[0] is the endpoint, and "page" is the only parameter sent; whatever RequestParser
	 * returns is cast to HadBuyDebtP in onPostExecute.
	 */
	protected Object requestPage(String ... urls) {
		String url = urls[0];
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(fragment.page));
		Object obj = RequestParser.getHadBuyDebtPage(url, params);
		return obj;
	}
	
	@Override
	protected void onPostExecute(Object object) {
		super.onPostExecute(object);
		if (object != null) {
			// Kept on the fragment, so the last tip and rows stay readable after this task ends.
			fragment.params = (HadBuyDebtP) object;
			if (TextUtils.equals("success", fragment.params.getTip())) {
				if (fragment.params.getBuyDebts().size() != 0) {
					// Page 1 replaces the list and builds a fresh adapter, so a pull-to-refresh
					// drops old rows; later pages append to the list the current adapter already
					// shows.
					if (fragment.page == 1) {
						fragment.debts = fragment.params.getBuyDebts(); 
						fragment.listView.setPullLoadEnable(true);
						fragment.adapter = fragment.new HadBuyDebtAdapter();
						fragment.listView.setAdapter(fragment.adapter);
						// A short first page turns load-more off at once, e.g. 7 rows; exactly 10
						// rows leaves it on until a later page comes back empty.
						if(fragment.debts.size()<10)
							fragment.listView.setPullLoadEnable(false);
					} else {
						fragment.debts.addAll(fragment.params.getBuyDebts());
						fragment.adapter.notifyDataSetChanged();
					}
				} else {
					// An empty first page shows emptyText; an empty later page only stops
					// load-more and keeps the rows already shown.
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
				// Any status other than -1, 1 or 2 leaves the screen unchanged apart from the
				// cleanup after these branches.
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
		// Runs on every outcome, including a null result, so the list's refresh and load-more
		// indicators always stop.
		fragment.stopListRefresh();
		fragment.emptyLayout.setVisibility(View.GONE);
		fragment.emptyLayout.setVisibility(View.GONE);
	}

}
