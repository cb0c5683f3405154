/*
 * Fetches the repayment plan for the activity's tender on a background thread. It passes the data
 * part of the reply to activity.messageHandler as message 102, where InvestDetailHandler builds
 * the plan list.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class InterestCalcThread extends Thread {
        final InvestDetailHandler handler;

        InterestCalcThread(InvestDetailHandler handler) {
            this.handler = handler;
        }

        public void run() {
        	SessionHttpClient client = new SessionHttpClient();
			Map<String, String> params = new HashMap<String, String>();
			// The tender id is sent under the key loanId.
			params.put("loanId", this.handler.activity.tenderId);
			String result = client.postForm(ApiEndpoints.apiBaseUrl + "interestCalculateSuccess.action", params);
			if (!TextUtils.isEmpty(result)) {
				String tip = JsonExtractor.getTip(result);
				if (tip.equals("success")) {
					String repaymentPlans = JsonExtractor.getData(result);
					if (!TextUtils.isEmpty(repaymentPlans)) {
						Message msg= Message.obtain();
						msg.what = 102;
						msg.obj = repaymentPlans;
						this.handler.activity.messageHandler.sendMessage(msg);
					}
				}
			}else{
				// Only an empty or null reply shows the network toast. A reply whose tip is not
				// success, or whose data is empty, is dropped without any feedback.
				this.handler.activity.runOnUiThread(new InterestErrorRunnable(this));
			}
        }
    }
