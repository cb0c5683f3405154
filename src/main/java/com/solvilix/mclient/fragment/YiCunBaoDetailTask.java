/*
 * Loads one page of YiCunBao detail records for a YiCunBaoDetailFragment. onPreExecute shows the
 * progress layout while hasMore is set. The background step sends the fragment's current pageIndex
 * to the URL in params[0] through RequestParser, and onPostExecute updates the list on the UI
 * thread. Page 1 replaces the list and adapter, and later pages append while the local count
 * differs from the server's record total. A NOTLOGGEDIN tip triggers a session refresh. Every
 * completed run hides the progress layout, stops refreshing and clears hasMore.
 */
package com.solvilix.mclient.fragment;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.adapter.MyAccountYiCunBaoAdapter;
import com.solvilix.mclient.bean.MyAccountYiCunBaoDetail;
import com.solvilix.mclient.bean.MyAccountYiCunBaoDetailP;
import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class YiCunBaoDetailTask extends AsyncTask<String, Void, Object> {
	
	final YiCunBaoDetailFragment fragment;
	
	YiCunBaoDetailTask(YiCunBaoDetailFragment f){
		fragment = f;
	}
	
	@Override
	protected Object doInBackground(String... params) {
		return requestDetail(params);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (fragment.hasMore) {
			fragment.detailLayout.setVisibility(View.VISIBLE);
		}		
	}
	
	protected Object requestDetail(String... params) {
		Map<String, String> detailParams = new HashMap<String, String>();
		// pageIndex is read on the background thread when the task runs, so the caller must set it
		// before calling execute.
		detailParams.put("page", String.valueOf(fragment.pageIndex));
		
		Log.i("页码==================", String.valueOf(fragment.pageIndex));
		
		// params[0] must be the request URL; executing with no argument throws
		// ArrayIndexOutOfBoundsException.
		return RequestParser.getYiCunBaoDetailPage(params[0], detailParams);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result != null) {
			fragment.detailPage = (MyAccountYiCunBaoDetailP)result;
			if ("success".equals(fragment.detailPage.getTip())) {
				// A fail flag of "faile" on a successful tip ends paging. While hasMore is still
				// set, countText replaces the list; in every case the list shows the no-more-data
				// state.
				if ("faile".equals(fragment.detailPage.getFailFlag())) {
					if (fragment.hasMore) {
						fragment.countText.setVisibility(View.VISIBLE);
						fragment.listView.setVisibility(View.GONE);
					}
					fragment.stopRefreshing();
					fragment.listView.showNoMoreData();
				}else {
					// Ten rows is treated as a full page. For example, 7 rows on page 1 turn
					// load-more off, while 10 rows leave it on.
					if (fragment.pageIndex ==1) {
						fragment.detailList = (ArrayList<MyAccountYiCunBaoDetail>) fragment.detailPage.getDatas();
						fragment.listAdapter = new MyAccountYiCunBaoAdapter(fragment.getActivity(), fragment.detailList);
						fragment.listView.setAdapter(fragment.listAdapter);
						fragment.detailLayout.setVisibility(View.GONE);
						if (fragment.detailList.size() < 10) {
							fragment.listView.setPullLoadEnable(false);
						}else {
							fragment.listView.setPullLoadEnable(true);
 						}
					} else {
						// Rows are appended only while the loaded count differs from the records
						// total. For example, 20 loaded with records "25" appends the next 5 rows,
						// and since 5 is under 10 the list shows no more data. parseInt throws if
						// records is not numeric.
						if (fragment.detailList.size() != Integer.parseInt(fragment.detailPage.getRecords())) {
							ArrayList<MyAccountYiCunBaoDetail> moredetailList =  (ArrayList<MyAccountYiCunBaoDetail>) fragment.detailPage.getDatas();
							fragment.detailList.addAll(moredetailList);
							fragment.listAdapter.notifyDataSetChanged();
							if (moredetailList.size() < 10) {
								fragment.listView.showNoMoreData();
							} else {
								fragment.listView.showLoadMore();
							}
						}
					}
				}
			} else if("NOTLOGGEDIN".equals(fragment.detailPage.getTip())) {
				// The refresh result picks the next step: -1 shows a network toast, 1 reruns the
				// fragment's loadData, and 2 clears the stored login, opens LoginActivity and
				// finishes the activity. Other values do nothing.
				switch (LoginSession.refreshLoginSession(fragment.getActivity())) {
				case -1:
					ToastUtils.showToast(fragment.getActivity(), "请检查您的网络或稍后重试");
					break;

				case 1:
					fragment.loadData();
					break;

				case 2:
					LoginSessionHelper.clearLogin(fragment.getActivity());
					ActivityNavigator.startActivity(fragment.getActivity(),
							LoginActivity.class);
					fragment.getActivity().finish();
					break;

				default:
					break;
				}
			} else {
				// Any other tip is shown to the user as the toast text.
				ToastUtils.showToast(fragment.getActivity(), fragment.detailPage.getTip());
			}
		} else {
			// A null result is treated as a network failure; on a run where hasMore is still set,
			// countText replaces the list.
			ToastUtils.showToast(fragment.getActivity(), "请检查您的网络或稍后重试");
			if (fragment.hasMore) {
				fragment.countText.setVisibility(View.VISIBLE);
				fragment.listView.setVisibility(View.GONE);
			}
		}
		// These steps run after every branch above, including the session retry, so the progress
		// layout is hidden and hasMore ends false after each completed run.
		fragment.detailLayout.setVisibility(View.GONE);		
		fragment.stopRefreshing();
		fragment.hasMore = false;
	}
}
