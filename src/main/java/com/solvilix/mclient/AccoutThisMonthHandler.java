/*
 * Updates the this-month record list from messages. `what` 1 installs the adapter and item
 * listener when the list is non-empty, or shows the summary text otherwise. `what` 2 and 3 refresh
 * the list and call onLoadComplete. `what` 4 and 5 show and hide the loading overlay. The list is
 * kept in activity.records, where ThisMonthItemClickListener reads it.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solvilix.mclient.bean.AccountThisMonth;

import java.util.List;

class AccoutThisMonthHandler extends Handler {
	final AccoutThisMonthActivity activity;
	
	AccoutThisMonthHandler(AccoutThisMonthActivity accoutThisMonthActivity) {
		this.activity =accoutThisMonthActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The click listener reads activity.records, so replacing the reference here changes
			// what each position maps to.
			activity.records = (List<AccountThisMonth.Pageinfo.Data>) msg.obj;
			if (activity.records != null && activity.records.size() > 0) {

				/** 初始化适配器 */
				activity.monthAdapter = activity.new ThisMonthAdapter();
				activity.listView.setAdapter(activity.monthAdapter);
				activity.listView.setOnItemClickListener(new ThisMonthItemClickListener(this));

			} else {
				activity.summaryText.setVisibility(View.VISIBLE); //无数据时显示summary TextView
			
			}
			break;
		case 2:
			activity.records = (List<AccountThisMonth.Pageinfo.Data>) msg.obj;
			if (activity.records != null) {
				// A non-empty message 1 creates monthAdapter; otherwise message 2 creates it here.
				if (activity.monthAdapter == null) {
					activity.monthAdapter = activity.new ThisMonthAdapter();
					activity.listView.setAdapter(activity.monthAdapter);
					activity.listView.setOnItemClickListener(new ThisMonthItemClickListener(this));
				}
				activity.monthAdapter.notifyDataSetChanged();
				// onLoadComplete runs only for a non-null list; a null list leaves the load state
				// untouched.
				activity.onLoadComplete();
			
			}
			break;
		case 3:
			activity.records =(List<AccountThisMonth.Pageinfo.Data> ) msg.obj;
			if (activity.records != null) {
				// Case 3 only refreshes, so it relies on an earlier message 1 or 2 having created
				// monthAdapter.
				activity.monthAdapter.notifyDataSetChanged();
				activity.onLoadComplete();
			}
			break;
		case 4:
			activity.loadingLayout.setVisibility(View.VISIBLE);
			break;
		case 5:
			activity.loadingLayout.setVisibility(View.GONE);
			break;
		}

	}
}
