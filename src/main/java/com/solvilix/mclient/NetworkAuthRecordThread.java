/*
 * Runs the recharge network-auth-record request on a worker thread for
 * InvestFinalYiCunBaoActivity. A success with non-empty data is sent to activity.handler as
 * message 1 carrying the data string. An empty response, a -1 session refresh or any other tip
 * hides the panel and shows a toast through runOnUiThread, using CheckNetworkRunnable,
 * NetworkErrorRunnable3 or ServerMessageRunnable. A NOTLOGGEDIN refresh is performed on this
 * worker thread.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;

class NetworkAuthRecordThread extends Thread {

    final InvestFinalYiCunBaoActivity activity;

    NetworkAuthRecordThread(InvestFinalYiCunBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SessionHttpClient httpClient = new SessionHttpClient();
        String httpUrl = ApiEndpoints.apiBaseUrl + "recharge/networkAuthRecord.action";
        // The post carries no parameters. TextUtils.isEmpty treats both a null and an empty
        // response as a network failure.
        String rechargeInfo = httpClient.postUrl(httpUrl);
        if (!TextUtils.isEmpty(rechargeInfo)) {
            String tip = JsonExtractor.getTip(rechargeInfo);
            if (tip.equals("success")) {
                String data = JsonExtractor.getData(rechargeInfo);
                if (!TextUtils.isEmpty(data)) {
                    // Message.obtain takes a message from the pool. The handler processes it on
                    // its own looper, not on this thread.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = data;
                    activity.handler.sendMessage(message);
                } else {
                    // A success without data only hides the panel, and no toast is shown.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.panel.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            } else if ("NOTLOGGEDIN".equals(tip)) {

                int num = LoginSession.refreshLoginSession(activity.getApplicationContext());
                // 1 calls activity.startCountdown(). 2 clears the login, opens LoginActivity and
                // finishes. -1 posts NetworkErrorRunnable3. All three are called from this worker
                // thread.
                switch (num) {
                    case 1:
                        activity.startCountdown();
                        break;
                    case 2:
                        LoginSessionHelper.clearLogin(activity.getApplicationContext());
                        ActivityNavigator.navigateTo(activity, LoginActivity.class);
                        activity.finish();
                        break;
                    case -1:
                        activity.runOnUiThread(new NetworkErrorRunnable3(this));
                        break;
                }
            } else {
                // Passes the raw response so the runnable can extract and show the server's tip.
                activity.runOnUiThread(new ServerMessageRunnable(this, rechargeInfo));
            }
        } else {
            activity.runOnUiThread(new CheckNetworkRunnable(this));
        }
    }
}
