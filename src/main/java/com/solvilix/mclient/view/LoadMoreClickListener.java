package com.solvilix.mclient.view;

import android.view.View;

/**
 * A tap on the footer loads the next page.
 */
class LoadMoreClickListener implements View.OnClickListener {
	final XListView listView;

	LoadMoreClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
