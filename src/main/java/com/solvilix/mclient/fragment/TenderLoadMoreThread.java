/*
 * Fetches the next tender page for load-more off the UI thread. It advances fragment.page first
 * and skips the request once that passes totalCount. When the request fails or the tip is not
 * "success", it steps page back so the same page is asked for next time. New rows are appended on
 * the UI thread, and message 3 then redraws the list.
 */
package com.solvilix.mclient.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.bean.AccountTenderParticipation;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载更多
 */
class TenderLoadMoreThread extends Thread {
	final AccountTenderFrament fragment;
	TenderLoadMoreThread(AccountTenderFrament fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		// Advanced before the check, e.g. page 2 with totalCount 2 gives 3 > 2, so message 4 goes
		// out, no request is made, and page stays 3. A totalCount of 0 turns the check off.
		int think_page_num = ++ fragment.page;
		if (fragment.totalCount != 0 && think_page_num > fragment.totalCount) {
			// 没有数据了
			Message msg = Message.obtain();
			fragment.handler
					.sendEmptyMessage(4);
			return;
		} else {
			params.put("page", String.valueOf(think_page_num));
			String result = client.postForm(ApiEndpoints.apiBaseUrl
					+ "account/findAllLendingMoney.action", params);
			if (!TextUtils.isEmpty(result)) {
                Log.i("AccountTenderFrament",result);
				String tip = JsonExtractor.getTip(result);
				if (tip.equals("success")) {
					String data = JsonExtractor.getData(result);
					AccountTenderParticipation response = null;
					if(!TextUtils.isEmpty(data)){
						response = JsonUtils.fromJson(data,AccountTenderParticipation.class);
						final List<AccountTenderParticipation.Data> list = response.data;
						// The new rows are appended to the shared list on the UI thread. That same
						// list is then posted as message 3 so the handler redraws it.
						fragment.handler.post(new Runnable() {
							@Override
							public void run() {
								fragment.participations.addAll(list);
							}
						});
						// post and sendMessage share the handler's queue in order, so the addAll
						// above runs before case 3 notifies the adapter.
						Message msg = Message.obtain();
						msg.what = 3;
						msg.obj = fragment.participations;
						fragment.handler.sendMessage(msg);
					} else {
						// Empty data on a "success" tip counts as no more data, and page stays
						// advanced.
						fragment.handler.sendEmptyMessage(4);
					}
				} else {
					// Not loaded: the next load-more asks for this page again.
					fragment.page--;
					fragment.handler.sendEmptyMessage(5);
				}
			} else {
				// An empty response also steps page back before reporting failure.
				fragment.page--;
				fragment.handler
						.sendEmptyMessage(5);
			}
		}

	}

}
