/*
 * Applies load results to a YiCunBaoDetailFragment on the UI thread, keyed by msg.what. Code 1
 * parses a JSON string and installs a new DetailAdapter, or shows totalText when no rows come
 * back. Codes 2 and 3 replace dataList and refresh the existing adapter. Codes 4 and 5 show
 * toasts, and every code except 1 ends the list's refreshing state.
 */
package com.solvilix.mclient.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.bean.AccountTenderDetailYiCunBao;
import com.solvilix.mclient.utils.JsonUtils;

import java.util.List;

class YiCunBaoDetailHandler extends Handler{
	
	final YiCunBaoDetailFragment fragment;
	
	YiCunBaoDetailHandler(YiCunBaoDetailFragment f){
		fragment = f;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
	    case 1:
	    	String json = (String) msg.obj;
			if(!TextUtils.isEmpty(json)){
				AccountTenderDetailYiCunBao detailData = JsonUtils.parseJson(json, AccountTenderDetailYiCunBao.class);
				// The total is only taken while totalCount is 0, so the first non-zero total is
				// kept; for example, totals of 5 and then 8 leave 5. Load-more is turned off when
				// the total is 0 or 1.
				if(fragment.totalCount == 0){
					fragment.totalCount = detailData.total;
				}
				if(fragment.totalCount == 1 || fragment.totalCount == 0){
					fragment.listView.setPullLoadEnable(false);
				}
				fragment.pageIndex =1;//初始化数据
				fragment.dataList = detailData.data;
				if (fragment.dataList != null && fragment.dataList.size() > 0) {
					// The progress layout is hidden in both branches; only the empty branch also
					// shows totalText.
					fragment.detailLayout.setVisibility(View.INVISIBLE);
					fragment.adapter = fragment.new DetailAdapter();
					fragment.listView.setAdapter(fragment.adapter);
				}else {
					fragment.detailLayout.setVisibility(View.INVISIBLE);
					fragment.totalText.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 2:
			fragment.detailLayout.setVisibility(View.INVISIBLE);
			// This replaces the list rather than appending to it, and it requires the adapter
			// created by code 1 to exist already.
			fragment.dataList = (List) msg.obj;
			if (fragment.dataList != null) {
				fragment.adapter.notifyDataSetChanged();
				fragment.stopRefreshing();
			}
			break;
		case 3:
			fragment.detailLayout.setVisibility(View.INVISIBLE);
			fragment.dataList = (List) msg.obj;
			if (fragment.dataList != null) {
				fragment.adapter.notifyDataSetChanged();
				fragment.stopRefreshing();
			}
			break;
		case 4://没有更多数据
			fragment.detailLayout.setVisibility(View.INVISIBLE);
			Toast.makeText(fragment.getActivity(), "没有更多的数据了!",
					Toast.LENGTH_SHORT).show();
			fragment.stopRefreshing();
			break;
		case 5://网络异常
			fragment.detailLayout.setVisibility(View.INVISIBLE);
			Toast.makeText(fragment.getActivity(), "请检查你的网络!",
					Toast.LENGTH_SHORT).show();
			fragment.stopRefreshing();
			break;
		}
	}

}
