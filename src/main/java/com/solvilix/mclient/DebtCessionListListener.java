/*
 * Connects the XListView pull gestures to DebtCessionActivity.loadDebts.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.view.XListView;

class DebtCessionListListener implements XListView.XListViewListener{
	final DebtCessionActivity activity;
	
	DebtCessionListListener(DebtCessionActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// A refresh resets to page 1 and sets isLoading, so the load thread replaces the list
		// instead of appending to it.
		activity.debtListView.setPullLoadEnable(false);
		activity.isLoading = true;
		activity.pageIndex = 1;
		activity.loadDebts();
	}

	@Override
	public void onLoadMore() {
		activity.debtListView.stopRefresh();
		activity.loadDebts();
	}
}
