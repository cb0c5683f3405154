/*
 * Fetches the account statistics on a background thread and routes the outcome back to the
 * withdraw bank-card activity. On success it parses the response data into a MyAccountInfo, stores
 * it on the activity, and posts it to the activity's handler with what 1. A tip other than success
 * shows AccountStatInfoErrorToast, and an empty response goes to NetworkErrorDismissRunnable, both
 * on the UI thread.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.bean.MyAccountInfo;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

class AccountStatInfoThread extends Thread {
    final AccountWithdrawSelectBankCardActivity activity;

    AccountStatInfoThread(
            AccountWithdrawSelectBankCardActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        String data;
        String url = ApiEndpoints.apiBaseUrl + "account/loadStatInfo.action";
        SessionHttpClient client = new SessionHttpClient();
        data = client.postUrl(url);
        // A null or empty body skips parsing entirely and is handled only by
        // NetworkErrorDismissRunnable.
        if (!TextUtils.isEmpty(data)) {
            String tip = JsonExtractor.getTip(data);
            if (tip.equals("success")) {
                data = JsonExtractor.getData(data);
                // If the tip is success but the data is empty, nothing is posted, so the activity
                // gets neither a message nor a toast.
                if (!TextUtils.isEmpty(data)) {
                    this.activity.accountInfo = JsonUtils.parseObject(
                            data, MyAccountInfo.class);
                    System.out.println(activity.accountInfo);

                    Message mes = Message
                            .obtain();
                    mes.obj = this.activity.accountInfo;
                    mes.what = 1;
                    this.activity.handler.sendMessage(mes);
                }
            } else {
                this.activity.runOnUiThread(new AccountStatInfoErrorToast(
                        this, data));
            }
        } else {
            this.activity
                    .runOnUiThread(new NetworkErrorDismissRunnable(this));
        }
    }
}
