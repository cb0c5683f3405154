/*
 * Runs on the main thread and applies results from the tender recovery background threads to the
 * fragment's list view. The load thread sends what 1 with the raw data JSON. The refresh thread
 * sends 2 and the next-page thread sends 3, each with a ready row list. Cases 4 and 5 carry no
 * payload; they only end loading with a toast. Cases 1 to 3 may replace the fragment's shared
 * dataList, and the adapter always reads whichever list was last installed.
 */
package com.solvilix.mclient.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.bean.AccountTenderRecovery;

import java.util.List;

class AccountTenderRecoveryHandler extends Handler {
	final AccountTenderRecoveryFrament fragment;

	AccountTenderRecoveryHandler(AccountTenderRecoveryFrament accounttenderrecoveryframent) {
		super();
		fragment = accounttenderrecoveryframent;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			String responseData = (String) message.obj;
			if (!TextUtils.isEmpty(responseData)) {
				AccountTenderRecovery accountTenderRecovery = com.solvilix.mclient.utils.JsonUtils
						.fromJson(responseData,
								com.solvilix.mclient.bean.AccountTenderRecovery.class);
				if (accountTenderRecovery == null)
					return;
				// totalCount is taken from the response only while it is still 0, so a later
				// first-page load keeps the earlier total.
				if (fragment.totalCount == 0)
					fragment.totalCount = accountTenderRecovery.total;
				// With a total of 0 or 1 there is no further page, so pull-to-load-more is turned
				// off; the next-page thread compares its page number against this same total.
				if (fragment.totalCount == 1 || fragment.totalCount == 0)
					fragment.listView.setPullLoadEnable(false);
				// Setting pageIndex to 1 means the next-page thread, which increments before
				// requesting, asks for page 2.
				fragment.pageIndex = 1;
				fragment.dataList = accountTenderRecovery.data;
				if (fragment.dataList != null && fragment.dataList.size() > 0) {
					fragment.loadingLayout.setVisibility(View.INVISIBLE);
					fragment.adapter = fragment.new TenderRecoveryAdapter();
					fragment.listView.setAdapter(fragment.adapter);
					// The item listener gets this handler and reaches the fragment and dataList
					// through it.
					fragment.listView.setOnItemClickListener(new AccountTenderRecoveryItemClickListener(this));
				} else {
					fragment.loadingLayout.setVisibility(View.INVISIBLE);
					fragment.emptyView.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 2:
			fragment.loadingLayout.setVisibility(View.INVISIBLE);
			fragment.dataList = (List) message.obj;
			if (fragment.dataList != null) {
				// If case 1 ended in its empty branch, no adapter was built, so a refresh builds
				// one here before notifying it.
				if (fragment.adapter == null) {
					fragment.adapter = fragment.new TenderRecoveryAdapter();
					fragment.listView.setAdapter(fragment.adapter);
					fragment.listView.setOnItemClickListener(new AccountTenderRecoveryItemClickListener(this));
				}
				fragment.adapter.notifyDataSetChanged();
				fragment.stopLoading();
			}
			break;
		case 3:
			fragment.loadingLayout.setVisibility(View.INVISIBLE);
			fragment.dataList = (List) message.obj;
			if (fragment.dataList != null) {
				// Case 3 reuses the adapter built by case 1 or 2; obj is the same list the
				// next-page thread appended to.
				fragment.adapter.notifyDataSetChanged();
				fragment.stopLoading();
			}
			break;
		case 4:
			fragment.loadingLayout.setVisibility(View.INVISIBLE);
			Toast.makeText(fragment.getActivity(), "没有更多的数据了!", Toast.LENGTH_SHORT).show();
			fragment.stopLoading();
			break;
		case 5:
			fragment.loadingLayout.setVisibility(View.INVISIBLE);
			Toast.makeText(fragment.getActivity(), "请检查您的网络或稍后重试", Toast.LENGTH_SHORT).show();
			fragment.stopLoading();
			break;
		}
	}
}
