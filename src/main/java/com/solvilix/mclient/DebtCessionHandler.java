/*
 * Updates the debt list screen on the UI thread from messages sent by DebtCessionLoadThread. A
 * what of 1 means no data: the list hides, the empty image shows and a no-data toast appears. A
 * what of 0 means a page arrived: the list shows, pull-to-load is switched by page number and
 * record count, the adapter is created or refreshed, and the refresh indicator stops.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solvilix.mclient.utils.ToastUtils;

class DebtCessionHandler extends Handler {
	final DebtCessionActivity activity;
	
	DebtCessionHandler(DebtCessionActivity activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		case 1:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loadingImage.setVisibility(View.VISIBLE);
			activity.debtListView.setVisibility(View.GONE);
			ToastUtils.show(activity, "没有找到您要的数据");
			break;
		case 0:
			activity.debtListView.setVisibility(View.VISIBLE);
			activity.loadingLayout.setVisibility(View.GONE);
			// pageIndex has already moved past the loaded page, so pull-to-load turns off once it
			// reaches 10.
			if (activity.pageIndex>=10) {
				activity.debtListView.setPullLoadEnable(false);
			}else {
				activity.debtListView.setPullLoadEnable(true);
			}
			
			if (activity.debtList != null) {
				activity.loadingImage.setVisibility(View.GONE);
				// pageCount comes from the reply's records field. A list holding that many items,
				// for example 25 of 25, leaves nothing more to load, which overrides the page
				// check above.
				if (activity.debtList.size() == activity.pageCount) {
					activity.debtListView.setPullLoadEnable(false);
				}
			} else {
				activity.loadingImage.setVisibility(View.VISIBLE);
			}

			// The first page creates the adapter; later pages only notify it, because the list it
			// shows is updated in place.
			if (activity.debtAdapter == null) {
				activity.debtAdapter = activity.new DebtAdapter();
				activity.debtListView.setAdapter(activity.debtAdapter);
			} else {
				activity.debtAdapter.notifyDataSetChanged();
			}
			activity.stopRefresh();
			break;
		}
	}
}
