/*
 * Background thread, started by CheckMobileCodeThread after a successful code check. It loads stat
 * info and sends the data string to the checking activity's handler as a what=3 message.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

class RechargeStatInfoThread extends Thread {
    final CheckMobileCodeThread checker;

    RechargeStatInfoThread(CheckMobileCodeThread checker) {
        super();
        this.checker = checker;
    }

    @Override
    public void run() {
        SessionHttpClient httpClient = new SessionHttpClient();
        String result3 = httpClient.postUrl(ApiEndpoints.apiBaseUrl
                + "account/loadStatInfo.action");
        // Only a null or empty response shows the network toast; a non-success tip ends the thread
        // with no message and no toast.
        if (!TextUtils.isEmpty(result3)) {
            final String tip3 = JsonExtractor
                    .getTip(result3);
            if ("success".equals(tip3)) {
                Message msg = Message.obtain();
                msg.obj = JsonExtractor.getData(result3);
                msg.what = 3;
                checker.activity.handler.sendMessage(msg);
            }
        } else {
            checker.activity
                    .runOnUiThread(new StatInfoNetworkErrorRunnable(this));
        }
    }
}
