/*
 * Background thread that loads the member's account info for the recharge screen and routes each
 * outcome. A success reply is parsed into a Member and sent to memberInfoHandler as message 4.
 * NOTLOGGEDIN triggers a session refresh whose result code picks between an error toast,
 * activity.loadUserInfo, or a return to login. Other tips and empty replies become toast tasks on
 * the UI thread.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.Member;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;

class LoadAccountStatThread2 extends Thread {
    final RechargeActivity activity;

    LoadAccountStatThread2(RechargeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // 创建HttpClient对象
        SessionHttpClient remote = new SessionHttpClient();
        String url = ApiEndpoints.apiBaseUrl + "account/loadStatInfo.action";
        String result = remote.postUrl(url);
        // 以JSON格式处理返回的信息
        String tip;
        String data;
        if (!TextUtils.isEmpty(result)) {
            tip = JsonExtractor.getTip(result);
            if (tip.equals("success")) {
                data = JsonExtractor.getData(result);
                Log.i("====parsedata myAccount=====", data);
                Member result1 = JSON.parseObject(data, Member.class);
                if (result1 != null) {
                    Message msg2 = Message.obtain();
                    msg2.what = 4;
                    msg2.obj = result1;
                    // MemberInfoHandler's case 4 stores the fields and closes the loading dialog,
                    // so no UI is touched from this thread.
                    activity.memberInfoHandler.sendMessage(msg2);
                }
            } else if ("NOTLOGGEDIN".equals(tip)) {
                // -1 is treated as a network failure, 1 as a refreshed session and 2 as a login
                // that cannot be restored; any other code does nothing.
                int result1 = LoginSession.refreshLoginSession(activity.getApplicationContext());
                switch (result1) {
                    case -1:
                        activity.runOnUiThread(new AccountNetworkErrorTask(this));
                        break;
                    case 1:
                        activity.loadUserInfo();
                        break;
                    case 2:
                        // Stored login state is cleared before the login screen opens and this
                        // screen finishes.
                        LoginSessionHelper.clearLogin(activity.getApplicationContext());
                        ActivityNavigator.open(activity, LoginActivity.class);
                        activity.finish();
                        break;
                    default:
                        break;
                }
            } else {
                activity.runOnUiThread(new AccountServerErrorTask(this, result));
            }
        } else {
            // A null or empty reply means no response was received.
            activity.runOnUiThread(new AccountNetworkCheckTask(this));
        }
    }
}
