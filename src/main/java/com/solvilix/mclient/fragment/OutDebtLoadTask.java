/*
 * Loads one page of AccountOutDebtFrament's entries off the UI thread into fragment.debts, with a
 * DebtPartInfP result. Whether the page counts as empty is decided by the result's flag, not by
 * its row count. loadingEnabled decides both whether the loading layout shows and how an empty
 * answer is shown, and each run clears it at the end. With a tip other than "success", a
 * "NOTLOGGEDIN" flag refreshes the session; otherwise the flag is shown as a toast.
 */
package com.solvilix.mclient.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.bean.DebtPartInfP;
import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class OutDebtLoadTask extends AsyncTask<String, Void, Object> {
	final AccountOutDebtFrament fragment;
	OutDebtLoadTask(AccountOutDebtFrament fragment) {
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
		// Later runs hide the loading layout explicitly instead of leaving it as it was.
		if (fragment.loadingEnabled) {
			fragment.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			fragment.emptyLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * fragment.page is read on the worker thread, so it must be set before execute.
	 */
	protected Object requestPage(String ... urls) {
		String url = urls[0];
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(fragment.page));
		Object obj = RequestParser.getDebtPartInfPage(url, params);
		return obj;
	}
	
	@Override
	protected void onPostExecute(Object object) {
		super.onPostExecute(object);
		if (object != null) {
			fragment.params = (DebtPartInfP) object;
			if (TextUtils.equals("success", fragment.params.getTip())) {
				// Any flag other than "faile", null included, counts as data: page 1 replaces the
				// list and adapter, and other pages append.
				if (!TextUtils.equals("faile", fragment.params.getFlag())){
					if (fragment.page == 1) {
						fragment.debts = fragment.params.getDebtPartIns();
						fragment.listView.setPullLoadEnable(true);
						fragment.adapter = fragment.new OutDebtAdapter();
						fragment.listView.setAdapter(fragment.adapter);
					} else {
						fragment.debts.addAll(fragment.params.getDebtPartIns());
						fragment.adapter.notifyDataSetChanged();
					}
				} else {
					// The empty case depends on loadingEnabled rather than page: the first,
					// loading run shows emptyText, and later runs only turn load-more off.
					if (fragment.loadingEnabled) {
						fragment.emptyText.setVisibility(View.VISIBLE);
					} else {
						fragment.listView.setPullLoadEnable(false);
					}
				}
			} else if ("NOTLOGGEDIN".equals(fragment.params.getFlag())) {
				// 重新登录获取新的请行令牌
				int status = LoginSession
						.refreshLoginSession(fragment.getActivity());
				// Status 1 starts a fresh load through loadDebts; status 2 sends the user to
				// LoginActivity and closes the host activity.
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
				// The toast text is the flag, not the tip.
				ToastUtils.show(fragment.getActivity(), fragment.params.getFlag());
			}
		}
		else ToastUtils.show(fragment.getActivity(), "请检查网络");
		// Runs after every outcome, so the indicators and loading layout never stay up.
		fragment.stopListRefresh();
		fragment.emptyLayout.setVisibility(View.GONE);
		fragment.loadingEnabled = false;
	}

}
