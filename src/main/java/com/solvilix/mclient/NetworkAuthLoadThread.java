/*
 * Background thread that fetches the network authorization record for the investment screen.
 * Non-empty data goes to activity.handler as message 1 carrying the raw data string, and empty
 * data hides the content layout. NOTLOGGEDIN triggers a session refresh whose code picks an error
 * toast, startCountdown, or a return to login. Other tips and an empty reply become toast tasks
 * that also hide the content.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;

class NetworkAuthLoadThread extends Thread {
    final InvestFinalYiCunBaoTiYanQiActivity activity;

    NetworkAuthLoadThread(InvestFinalYiCunBaoTiYanQiActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // 创建HttpClient对象
        SessionHttpClient remote = new SessionHttpClient();
        String url = ApiEndpoints.apiBaseUrl + "recharge/networkAuthRecord.action";
        String result = remote.postUrl(url);
        String tip;
        String data;
        // A Message is only obtained from the pool when there is data to deliver.
        Message msg = null;
        if (!TextUtils.isEmpty(result)) {
            tip = JsonExtractor.getTip(result);
            if (tip.equals("success")) {
                data = JsonExtractor.getData(result);
                if (!TextUtils.isEmpty(data)) {
                    msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = data;
                    activity.handler.sendMessage(msg);
                } else {
                    // Success without data shows no toast; the content is just hidden.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.contentLayout.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            } else if("NOTLOGGEDIN".equals(tip)) {
                // The codes mean what they do in LoadAccountStatThread2: -1 is a network failure,
                // 1 a refreshed session and 2 a login that cannot be restored.
                int result1 = LoginSession.refreshLoginSession(activity.getApplicationContext());
                switch (result1) {
                    case -1:
                        activity.runOnUiThread(new NetworkErrorToastTask(this));
                        break;
                    case 1:
                        activity.startCountdown();
                        break;
                    case 2:
                        // Login state is cleared before the login screen opens and this activity
                        // finishes.
                        LoginSessionHelper.clearLogin(activity.getApplicationContext());
                        ActivityNavigator.open(activity, LoginActivity.class);
                        activity.finish();
                        break;
                    default:
                        break;
                }
            } else {
                activity.runOnUiThread(new ServerMessageToastTask(this, result));
            }
        } else {
            activity.runOnUiThread(new NetworkCheckToastTask(this));
        }
    }
}
