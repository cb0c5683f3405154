/*
 * Updates the trade record list screen on the main thread from messages whose obj carries the
 * record list. Message 1 builds the adapter and wires clicks on first load. Messages 2, 5 and 6
 * replace the records and refresh that same adapter, so they rely on message 1 having been handled
 * first. Message 3 swaps the list for the empty-state text, and other codes are ignored.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class AccountTradeRecordHandler extends Handler {

	final AccountTradeRecordActivity activity;

    AccountTradeRecordHandler(AccountTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.loadingLayout.setVisibility(View.INVISIBLE);
			activity.records = (List) msg.obj;
			activity.adapter = activity.new RecordAdapter();
			activity.recordList.setAdapter(activity.adapter);
			// Item clicks are wired only when records exist; a null or empty list shows the empty
			// text instead.
			if (activity.records != null && activity.records.size() > 0) {
				activity.recordList.setOnItemClickListener(new SelectItemClickListener(this));
			} else {
				activity.emptyText.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			activity.records = (List) msg.obj;
			if (activity.records != null && activity.records.size() > 0) {
				// Zero or one total page means there is nothing more to pull, so pull-to-load is
				// turned off.
				if (MessageState.totalPages == 0 || MessageState.totalPages == 1) {
					activity.recordList.setPullLoadEnable(false);
				} else {
					activity.recordList.setPullLoadEnable(true);
				}
				activity.adapter.notifyDataSetChanged();
			}
			break;
		case 3:
			if (activity.recordList.getVisibility() == View.VISIBLE) {
				activity.recordList.setVisibility(View.INVISIBLE);
				activity.emptyText.setVisibility(View.VISIBLE);
			}
			break;
		case 5:
			activity.records = (List) msg.obj;
			if (activity.records != null) {
				activity.adapter.notifyDataSetChanged();
				activity.stopLoading();
			}
			break;
		case 6:
			activity.records = (List) msg.obj;
			if (activity.records != null) {
				activity.adapter.notifyDataSetChanged();
				activity.stopLoading();
			}
			break;
		}
	}
}
