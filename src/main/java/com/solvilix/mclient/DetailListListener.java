/*
 * List listener for the detail screen. Pull-to-refresh does nothing, while load-more stops the
 * refresh indicator and asks the activity to reload the tender detail.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.view.XListView;

/* 详情-更多信息列表 */
class DetailListListener implements XListView.XListViewListener {

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		activity.listView.stopRefresh();
		activity.reloadTenderDetail();
	}
	
	final InvestYiCunBaoDetailActivity activity;
	
	DetailListListener(InvestYiCunBaoDetailActivity investYiCunBaoDetailActivity) {
		super();
		this.activity = investYiCunBaoDetailActivity;
	}

}
