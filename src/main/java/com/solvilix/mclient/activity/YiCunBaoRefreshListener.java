/*
 * Pull-to-refresh listener for the tender list: refresh disables load-more, flags a replacing load
 * and restarts at page 1, while load-more stops the refresh spinner and loads the current
 * pageNumber.
 */
package com.solvilix.mclient.activity;

import com.solvilix.mclient.view.XListView;

class YiCunBaoRefreshListener implements XListView.XListViewListener {
	final YiCunBaoListActivity activity;

	YiCunBaoRefreshListener(YiCunBaoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.listView.setPullLoadEnable(false);
		this.activity.isLoadingMore = true;
		this.activity.pageNumber = 1;
		this.activity.loadRecords();
	}

	@Override
	public void onLoadMore() {
		this.activity.listView.stopRefresh();
		this.activity.loadRecords();
	}
}
