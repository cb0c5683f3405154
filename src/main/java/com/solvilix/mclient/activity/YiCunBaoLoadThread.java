/*
 * Background thread that asks the activity's requestUrl for one page of tenders, sending
 * pageNumber as the page field. A null reply goes to ShowNetErrorTask, a non-success tip to
 * ShowServerErrorTask, and an empty "{}" data object sends messages 1 and 200. Otherwise the
 * records count goes into itemCount, the page is merged into the activity's tenders on the UI
 * thread, pageNumber is advanced and message 0 is sent.
 */
package com.solvilix.mclient.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.bean.TenderYiCunBao;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class YiCunBaoLoadThread extends Thread {
	final YiCunBaoListActivity activity;

	YiCunBaoLoadThread(YiCunBaoListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(this.activity.pageNumber));
		String result = client.postForm(
				new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl)).append(this.activity.requestUrl).toString(), params);
		// Only null counts as a network failure here; any other reply has its tip read.
		if (result != null) {
			String tip = JsonExtractor.getTip(result);
			if ("success".equals(tip)) {
				String data = JsonExtractor.getData(result);
				// Message 1 shows the empty layout and 200 shows the waiting panel if a refresh is
				// running; isRefreshing is not cleared on this path.
				if ("{}".equals(data)) {
					Message msg = Message.obtain();
					msg.what = 1;
					this.activity.handler.sendMessage(msg);
					this.activity.handler.sendEmptyMessage(200);
				} else {
					String tenders = JsonExtractor.getJsonField(data, "data");
					String items = JsonExtractor.getJsonField(data, "records");
					if (items != null) {
						// parseInt throws NumberFormatException on a non-numeric count, which ends
						// this thread before any message is sent.
						this.activity.itemCount = Integer.parseInt(items);
					}
					if (tenders != null) {
						final List<TenderYiCunBao> list = JSON.parseArray(tenders, TenderYiCunBao.class);
						// A null parse result is handled like an empty page: message 1 is sent and
						// pageNumber stays as it is.
						if (list == null) {
							Message emptyMsg = Message.obtain();
							emptyMsg.what = 1;
							this.activity.handler.sendMessage(emptyMsg);
							this.activity.isRefreshing = false;
						} else {
							// After a refresh the list is replaced. The first page also gets a
							// blank placeholder at index 0. The adapter's list changes on the UI
							// thread, before the handler notifies it.
							this.activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// isLoadingMore is set by a refresh, so this branch replaces
									// the list instead of appending to it and then clears the
									// flag.
									if (activity.isLoadingMore) {
										activity.tenders = list;
										TenderYiCunBao header = new TenderYiCunBao();
										activity.tenders.add(0, header);
										activity.isLoadingMore = false;
									} else if (activity.tenders == null) {
										activity.tenders = list;
										TenderYiCunBao header = new TenderYiCunBao();
										activity.tenders.add(0, header);

									} else {
										// Later pages are appended without a placeholder, so index
										// 0 is the only placeholder.
										activity.tenders.addAll(list);
									}
								}
							});
							// Advanced only once a page's merge is queued (it runs before the
							// handler's message), so the next load-more asks for the following page.
							this.activity.pageNumber = 1 + this.activity.pageNumber;
							Message listMsg = Message.obtain();
							listMsg.what = 0;
							this.activity.handler.sendMessage(listMsg);
						}
					}
					// Cleared on this worker thread after the merge is queued, also when the data
					// had no tender array.
					this.activity.isRefreshing = false;
				}
			} else {
				// The whole reply is passed so ShowServerErrorTask can extract the tip itself.
				this.activity.runOnUiThread(new ShowServerErrorTask(this, result));
			}
		} else {
			this.activity.runOnUiThread(new ShowNetErrorTask(this));
		}

	}
}
