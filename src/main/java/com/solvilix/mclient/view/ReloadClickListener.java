package com.solvilix.mclient.view;

import android.view.View;

/**
 * A tap on the footer set up by setPullLoadEnable2 loads the next page.
 */
class ReloadClickListener implements View.OnClickListener {
	final XListView listView;

	ReloadClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
