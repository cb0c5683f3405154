/*
 * Handler that applies YiCunBaoLoadThread's results to the list screen on the UI thread. Message 0
 * means a page was merged into tenders: it sets whether load-more stays enabled, builds or
 * refreshes the adapter and shows or hides the empty layout. Message 1 shows the empty layout, and
 * 200 shows the waiting panel during a refresh.
 */
package com.solvilix.mclient.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class YiCunBaoListHandler extends Handler {
	final YiCunBaoListActivity activity;

	YiCunBaoListHandler(YiCunBaoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.activity.loadingView.setVisibility(View.GONE);
			// The thread advances pageNumber before sending 0, so with pageNumber starting at 1 a
			// value of 10 or more means nine pages have loaded and load-more is turned off.
			if (this.activity.pageNumber >= 10) {
				this.activity.listView.setPullLoadEnable(false);
			} else {
				this.activity.listView.setPullLoadEnable(true);
			}
			// A new adapter is built on the first result or after a refresh; otherwise it is
			// reattached when pageNumber is 1, or just notified of the appended rows.
			if ((this.activity.adapter == null) || (this.activity.isRefreshing)) {
				this.activity.adapter = activity.new RecordAdapter();
				this.activity.listView.setAdapter(this.activity.adapter);
			} else if (this.activity.pageNumber == 1) {
				this.activity.listView.setAdapter(this.activity.adapter);
			} else {
				this.activity.adapter.notifyDataSetChanged();
			}
			if (this.activity.tenders != null) {
				this.activity.emptyLayout.setVisibility(View.GONE);
				// tenders includes the placeholder at index 0, which is left out when compared
				// with the server's record count.
				if (this.activity.tenders.size() - 1 == this.activity.itemCount) {
					// For example, 21 records on the server and 22 list entries mean everything is
					// loaded, so load-more is turned off.
					this.activity.listView.setPullLoadEnable(false);
				}
			} else {
				this.activity.emptyLayout.setVisibility(View.VISIBLE);
			}
			// Only message 0 stops the list's refresh and load-more indicators; messages 1 and 200
			// leave them running.
			this.activity.stopListLoading();
			break;
		case 1:
			this.activity.loadingView.setVisibility(View.GONE);
			this.activity.emptyLayout.setVisibility(View.VISIBLE);
			break;
		case 200:
			// The thread sends 200 right after 1 for an empty result; it changes the view only
			// while isRefreshing is still true.
			if (this.activity.isRefreshing) {
				this.activity.progressLayout.setVisibility(View.VISIBLE);
				this.activity.loadResultView.showWaiting();
				this.activity.listView.setVisibility(View.GONE);
			}
			break;
		}

	}
}
