/*
 * Requests a payment order for the activity's amount on a worker thread and then starts the
 * payment SDK with it. A success tip stores no_order from the data as the activity's orderNo and
 * builds the order JSON from buildPayOrder. That JSON goes to MobileSecurePayer.pay along with
 * activity.messageHandler and the code 1. Any other tip goes to the error runnable, and a null
 * response goes to the connect-fail runnable.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.yintong.pay.utils.BaseHelper;
import com.yintong.pay.utils.MobileSecurePayer;

import java.util.HashMap;
import java.util.Map;

class RechargeFinalQueryThread extends Thread {

	final RechargeFinalActivity activity;

    RechargeFinalQueryThread(RechargeFinalActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tranAmt", activity.amount);
        SessionHttpClient httpClient = new SessionHttpClient();
        String jsonData = httpClient.postForm(ApiEndpoints.apiBaseUrl + "lianlianpay/queryOrder.action", params);
        // Only null counts as a connection failure here; an empty string is still passed to
        // getTip.
        if (jsonData != null) {
            String tip = JsonExtractor.getTip(jsonData);
            if ("success".equals(tip)) {
                String jsonValue = JsonExtractor.getData(jsonData);
                // 连连支付：交易单号
                activity.orderNo = JsonExtractor.getJsonField(jsonValue, "no_order");
                String orderInfo = BaseHelper.toJSONString(activity.buildPayOrder());
                // 调用连连支付SDK
                new MobileSecurePayer().pay(orderInfo, activity.messageHandler, 1, this.activity, false);
                // The loading dialog is dismissed only after pay has returned on this thread.
                activity.runOnUiThread(new RechargeFinalDismissRunnable(this));
            } else {
                activity.runOnUiThread(new RechargeFinalErrorRunnable(this, jsonData));
            }
        } else {
            activity.runOnUiThread(new RechargeFinalConnectFailRunnable(this));
        }
	}
}
