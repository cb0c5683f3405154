/*
 * Applies the results of the tender-list worker threads to AccountTenderFrament on the UI thread.
 * TenderInitThread sends 1 with JSON still to be parsed, TenderRefreshThread sends 2 with parsed
 * rows, and TenderLoadMoreThread sends 3 or 4; all three may send 5. Cases 1 and 2 build the
 * adapter and attach TenderItemClickListener, which later reads fragment.participations through
 * this handler. Case 3 relies on an adapter already made by case 1 or 2.
 */
package com.solvilix.mclient.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.bean.AccountTenderParticipation;
import com.solvilix.mclient.utils.JsonUtils;

import java.util.List;

/**
 * Message codes: 1 is the first page as a JSON string, 2 a refreshed list, 3 the list grown by
 * load-more, 4 no more data, 5 a failed load (no answer, or a tip other than "success").
 */
class TenderHandler extends Handler {
	final AccountTenderFrament fragment;
	TenderHandler(AccountTenderFrament fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String result = (String)msg.obj;
                if (!TextUtils.isEmpty(result)) {
                    AccountTenderParticipation response =
                            JsonUtils.fromJson(result,AccountTenderParticipation.class);
                    // totalCount is set only while it is still 0, so a refresh never changes it.
                    // TenderLoadMoreThread compares page numbers against it: with a total of 3,
                    // pages 2 and 3 load, and asking for page 4 sends message 4 with no request.
                    if(fragment.totalCount == 0)
                        fragment.totalCount = response.total;
                    // A total of 1 or 0 means no page 2, so load-more is turned off.
                    if(fragment.totalCount == 1){
                        fragment.listView.setPullLoadEnable(false);
                    }else if(fragment.totalCount == 0){
                        fragment.listView.setPullLoadEnable(false);
                    }
                    // Reset so the next load-more asks for page 2.
                    fragment.page = 1;
                    fragment.participations = response.data;
                    // Null or empty data shows emptyText, and no adapter or click listener is set.
                    if (fragment.participations != null && fragment.participations.size() > 0) {
                        fragment.loadingLayout.setVisibility(View.INVISIBLE);
                        fragment.adapter = fragment.new TenderAdapter();
                        fragment.listView.setAdapter(fragment.adapter);
                        fragment.listView.setOnItemClickListener(new TenderItemClickListener(this));
                    }else{
                        fragment.loadingLayout.setVisibility(View.INVISIBLE);
                        fragment.emptyText.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                fragment.loadingLayout.setVisibility(View.INVISIBLE);
                // Replaces the list reference. An adapter is built here only if none exists yet,
                // e.g. after an empty first load; otherwise the existing one is notified.
                fragment.participations = (List<AccountTenderParticipation.Data>) msg.obj;
                if (fragment.participations != null) {
                    if (fragment.adapter == null) {
                        fragment.adapter = fragment.new TenderAdapter();
                        fragment.listView.setAdapter(fragment.adapter);
                        fragment.listView.setOnItemClickListener(new TenderItemClickListener(this));
                    }
                    fragment.adapter.notifyDataSetChanged();
                    fragment.stopListRefresh();
                }
                break;
            case 3:
                fragment.loadingLayout.setVisibility(View.INVISIBLE);
                // This is the same list object TenderLoadMoreThread already appended to in its
                // posted Runnable, which ran first on this looper.
                fragment.participations = (List<AccountTenderParticipation.Data>) msg.obj;
                if (fragment.participations != null) {
                    fragment.adapter.notifyDataSetChanged();

                    fragment.stopListRefresh();
                }
                break;
            case 4:
                // Load-more found nothing to add, so the toast says there is no more data, and the
                // indicators stop.
                fragment.loadingLayout.setVisibility(View.INVISIBLE);
                Toast.makeText(fragment.getActivity(), "没有更多的数据了!", Toast.LENGTH_SHORT).show();
                fragment.stopListRefresh();
                break;
            case 5:
                // Covers both an empty response and a non-"success" tip from the threads.
                fragment.loadingLayout.setVisibility(View.INVISIBLE);
                Toast.makeText(fragment.getActivity(), "请检查你的网络!", Toast.LENGTH_SHORT).show();
                fragment.stopListRefresh();
                break;

        }
	}
}
