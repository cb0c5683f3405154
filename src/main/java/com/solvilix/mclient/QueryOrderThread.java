/*
 * Background thread that asks the server for a new order for activity.amount. It then passes the
 * built payment request to MobileSecurePayer, with payResultHandler to receive the result. Each of
 * its three outcomes makes the recharge button clickable again through a UI task.
 */
package com.solvilix.mclient;

import android.util.Log;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.yintong.pay.utils.BaseHelper;
import com.yintong.pay.utils.MobileSecurePayer;

import java.util.HashMap;
import java.util.Map;

class QueryOrderThread extends Thread {
    final RechargeActivity activity;

    QueryOrderThread(RechargeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // 创建HttpClient对象
        SessionHttpClient remote = new SessionHttpClient();
        String url = ApiEndpoints.apiBaseUrl + "lianlianpay/queryOrder.action";
        Map<String, String> data = new HashMap<String, String>();
        data.put("tranAmt", activity.amount);
        // tranAmt is sent exactly as the activity's amount string holds it.
        String result = remote.postForm(url, data);
        if (result != null) {
            if ("success".equals(JsonExtractor.getTip(result))) {
                String orderInfo = JsonExtractor.getData(result);
                // The order number comes from no_order in the data object and is stored on the
                // activity before buildPayOrder is called.
                activity.orderNo = JsonExtractor.getJsonField(orderInfo, "no_order");
                String req = BaseHelper.toJSONString(activity.buildPayOrder());
                Log.i(RechargeActivity.class
                        .getSimpleName(), req);
                MobileSecurePayer msp = new MobileSecurePayer();
                // Passes what value 1, the only code PayResultHandler acts on. The returned flag
                // is only logged, and the button is re-enabled whether it is true or false.
                boolean bRet = msp.pay(req, activity.payResultHandler, 1, activity, false);
                Log.i(RechargeActivity.class.getSimpleName(), String
                        .valueOf(bRet));
                activity.runOnUiThread(new EnableButtonTask(this));

            } else {
                activity.runOnUiThread(new QueryOrderErrorTask(this, result));
            }
        } else {
            activity.runOnUiThread(new QueryOrderNetworkErrorTask(this));
        }
        Log.i("", "");
    }
}
