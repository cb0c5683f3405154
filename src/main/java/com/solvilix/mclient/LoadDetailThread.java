/*
 * Requests the tender's detail by tenderid on a background thread. It forwards the data part of a
 * success reply to activity.messageHandler as message 101, which fills the detail screen.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class LoadDetailThread extends Thread {
        final InvestDetailActivity activity;

        LoadDetailThread(InvestDetailActivity activity) {
            this.activity = activity;
        }

        public void run() {
			SessionHttpClient client = new SessionHttpClient();
			Map<String, String> params = new HashMap<String, String>();
			params.put("tenderid", this.activity.tenderId);
			String result = client.postForm(ApiEndpoints.apiBaseUrl + "findLoanDetail.action", params);
			if (!TextUtils.isEmpty(result)) {
				String tip = JsonExtractor.getTip(result);
				if (tip.equals("success")) {
					String tenderDetail = JsonExtractor.getData(result);
					if (!TextUtils.isEmpty(tenderDetail)) {
						Message msg = Message.obtain();
						msg.what = 101;
						msg.obj = tenderDetail;
						this.activity.messageHandler.sendMessage(msg);
					}
				}
			}else{
				// Only an empty reply shows the toast. A non-success tip or empty data ends
				// silently, and the loading overlay is not hidden, since only the 101 handler
				// hides it.
				this.activity.runOnUiThread(new LoadDetailErrorRunnable(this));
			}
        }
    }
