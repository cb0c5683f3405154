/*
 * AsyncTask that fetches one page of part-in records for fragment.page and applies it to the
 * fragment's list on the UI thread. The first string passed to execute is handed to
 * RequestParser.getPartInYcbPage along with a "page" parameter. onPostExecute casts the result to
 * PartInYCBP and branches on its tip: "success" fills or extends partInList, "NOTLOGGEDIN"
 * refreshes the session, and any other tip is toasted. Every path ends by stopping loading,
 * clearing hasMore and hiding entryLayout. hasMore therefore affects only the run started while it
 * was true.
 */
package com.solvilix.mclient.fragment;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.bean.PartInYCB;
import com.solvilix.mclient.bean.PartInYCBP;
import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class YiCunBaoPartInLoadTask extends AsyncTask<String, Void, Object> {
    final YiCunBaoPartInFragment fragment;

    YiCunBaoPartInLoadTask(
	    YiCunBaoPartInFragment yiCunBaoPartInFragment) {
	this.fragment=yiCunBaoPartInFragment;
    }

    @Override
    protected Object doInBackground(String... params) {

	return requestPage(params);
    }

    @Override
    protected void onPreExecute() {

	super.onPreExecute();

	// The loading layout appears only when hasMore was set before this run.
	if (fragment.hasMore) {
	    fragment.entryLayout.setVisibility(View.VISIBLE);
	}
    }

    /**
     * Uses only customerCode[0], so execute must be given at least one string or this throws
     * ArrayIndexOutOfBoundsException.
     */
    protected Object requestPage(String... customerCode) {
	Map<String, String> params = new HashMap<String, String>();
	params.put("page",String.valueOf(fragment.page));
	Log.i("页码==================", String.valueOf(fragment.page));
	return RequestParser.getPartInYcbPage(customerCode[0], params);
    }
    
    @Override
    protected void onPostExecute(Object result) {

	super.onPostExecute(result);
	if (result != null) {

	    fragment.response = (PartInYCBP) result;

	    if ("success".equals(fragment.response.getTip())) {

		// A failure flag equal to "faile" means there is no data: the footer shows no more data,
		// and on a hasMore run the empty text replaces the list.
		if (!"faile".equals(fragment.response.getFailFlag())) {
		    // 第一页
		    if (fragment.page == 1) {
			fragment.partInList = (ArrayList<PartInYCB>) fragment.response
				.getDatas();
			fragment.backupAdapter = fragment.new PartInAdapter();
			fragment.listView.setAdapter(fragment.backupAdapter);
			fragment.entryLayout.setVisibility(View.GONE);
			// A page holds up to 10 items; 7 items means this is the last page and pull-to-load is
			// disabled, while 10 enables it.
			if (fragment.partInList.size()<10) {
			    fragment.listView.setPullLoadEnable(false);
			} else {
			    fragment.listView.setPullLoadEnable(true);
			}
		    } else {
			// 尚未加载全部记录时追加本页数据
			if (fragment.partInList.size()!=Integer.parseInt(fragment.response.getRecords())) {
			    // When the held count already equals records, this page is dropped and the footer
			    // is left as it was; records must be numeric or parseInt throws.
			    ArrayList<PartInYCB> partInList = (ArrayList<PartInYCB>) fragment.response
				    .getDatas();
			    fragment.partInList.addAll(partInList);
			    fragment.backupAdapter.notifyDataSetChanged();
			    // Example: with records "25" and 20 held, a page of 5 is appended, and because 5
			    // is under 10 the footer shows no more data.
			    if (partInList.size() < 10) {
			    	fragment.listView.showNoMoreData();
			    } else {
				fragment.listView.showLoadMore();
			    }
			}
		    }
		} else {
		    fragment.listView.showNoMoreData();
		    if (fragment.hasMore) {
			fragment.emptyText.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
		    }
			
		}

	    } else if ("NOTLOGGEDIN".equals(fragment.response.getTip())) {

		// Result -1 toasts a network message, 1 reloads the records, and 2 clears the login, opens
		// LoginActivity and finishes the host activity; any other value only falls through to the
		// cleanup below.
		int result1 = LoginSession.refreshLoginSession(fragment.getActivity());

		switch (result1) {
		case -1:
		    ToastUtils.show(fragment.getActivity(),
			    "请检查您的网络或稍后重试");
		    break;
		case 1:
		    fragment.loadRecords();
		    break;
		case 2:
		    LoginSessionHelper.clearLogin(fragment.getActivity());
		    ActivityNavigator.startActivity(fragment.getActivity(),
			    LoginActivity.class);
		    fragment.getActivity().finish();
		    break;
		}

	    } else {
		ToastUtils.show(fragment.getActivity(), fragment.response.getTip());
	    }

	} else {
	    // A null result means the request gave no usable response.
	    ToastUtils.show(fragment.getActivity(),
		    "请检查您的网络或稍后重试");
	    if (fragment.hasMore) {
		fragment.emptyText.setVisibility(View.VISIBLE);
		fragment.listView.setVisibility(View.GONE);
	    }
	}
	
	// Runs after every branch, so hasMore is false once any page has been handled.
	fragment.stopLoading();
	fragment.hasMore = false;
	fragment.entryLayout.setVisibility(View.GONE);
    }

}
