/*
 * Loads one page of debts on a background thread, posting the page number and three selected
 * filter indexes as form fields. An empty reply, an empty data object or an empty data list sends
 * what 1 to activity.handler. A usable page is stored on the UI thread, pageIndex advances, and
 * what 0 is sent. A non-success tip schedules ShowErrorRunnable on the UI thread with the raw
 * reply.
 */
package com.solvilix.mclient;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.Debt;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DebtCessionLoadThread extends Thread{
	final DebtCessionActivity activity;

	DebtCessionLoadThread(DebtCessionActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		SessionHttpClient httpClient = new SessionHttpClient();
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", String.valueOf(activity.pageIndex));
		map.put("mode", String.valueOf(activity.selectedStatusIndex));
		map.put("findSyqx", String.valueOf(activity.selectedPeriodIndex));
		map.put("findDsbj", String.valueOf(activity.selectedRateIndex));
		String result = httpClient.postForm(ApiEndpoints.apiBaseUrl +ApiEndpoints.findAllNormalNewPath,  map);
		// The literal text null counts as no reply, the same as null or an empty body.
		if (result == null || result.equals("null") || result.equals("")) {
			Message msg = new Message();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		} else {
			String status = JsonExtractor.getTip(result);
			if (status.equals("success")) {
				String data = JsonExtractor.getData(result);
				// An empty JSON object as data counts as no results.
				if ("{}".equals(data)) {
					Message msg = Message.obtain();
					msg.what = 1;
					activity.handler.sendMessage(msg);
				}else {
					String loadData = JsonExtractor.getJsonField(data,"data");
					// records is read only when present. A non-numeric value would make parseInt
					// throw and end the thread without sending a message.
					if (JsonExtractor.getJsonField(data,"records")!=null) {
						activity.pageCount = Integer.parseInt(JsonExtractor.getJsonField(data,"records"));
					}
					// loadData is the list inside data; if it is the text null or empty, the page
					// has no items.
					if (loadData.equals("null") || loadData.equals("")) {
						Message msg = new Message();
						msg.what = 1;
						activity.handler.sendMessage(msg);
					} else {
						if (JSON.parseArray(loadData, Debt.class).equals("null")
								|| JSON.parseArray(loadData, Debt.class).equals("")) {
							Message msg = Message.obtain();
							msg.what = 1;
							activity.handler.sendMessage(msg);
						}else {
							// After a refresh the page replaces the list; otherwise it is
							// appended. The adapter's list changes on the UI thread, before the
							// handler notifies it.
							final List<Debt> page = JSON.parseArray(loadData, Debt.class);
							// page is final so the anonymous Runnable can capture it.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (activity.isLoading == true) {
										activity.debtList = page;
										activity.isLoading = false;
									} else {
										if (activity.debtList == null) {
											activity.debtList = page;
										} else {
											activity.debtList.addAll(page);
										}
									}
								}
							});
							// Advanced only once a page's store is queued, so an empty or failed
							// load asks for the same page again.
							activity.pageIndex++;
							Message msg = Message.obtain();
							msg.what = 0;
							activity.handler.sendMessage(msg);
						}
					}
				}
				
			} else {
				// Any tip other than success goes to ShowErrorRunnable along with the whole reply.
				activity.runOnUiThread(new ShowErrorRunnable(this, result));
			}

		}
	}
}
