/*
 * Loads the first page of the latest-collect list on a background thread and posts it to the
 * AccoutThisMonthActivity handler. It brackets the request with empty messages 4 and 5. On success
 * it parses the data into AccountThisMonth, resets currentPage to 1 and sends the page's records
 * under the message code the caller chose. An empty response also shows a network error; a tip
 * other than success, or empty data, sends only the two bracketing messages.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.bean.AccountThisMonth;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

import java.util.List;

class LatestCollectFirstPageThread extends Thread {

    private final int messageWhat;
    final AccoutThisMonthActivity activity;

    LatestCollectFirstPageThread(
            AccoutThisMonthActivity activity, int messageWhat) {
        super();
        this.activity = activity;
        this.messageWhat = messageWhat;
    }

    public void run() {

        // Message 4 goes out before the request, and message 5 is sent after every branch at the
        // end of run.
        this.activity.handler.sendEmptyMessage(4);

        String url = ApiEndpoints.apiBaseUrl
                + "account/loadlatestCollectList.action";
        SessionHttpClient sessionHttpClient = new SessionHttpClient();
        String content = sessionHttpClient.postUrl(url);

        if (!TextUtils.isEmpty(content)) {
            String tip = JsonExtractor.getTip(content);
            if (tip.equals("success")) {
                String data = JsonExtractor.getData(content);
                if (!TextUtils.isEmpty(data)) {

                    AccountThisMonth allRecords = JsonUtils
                            .parseObject(data, AccountThisMonth.class);
                    // If pageinfo is null the message still goes out, with null records.
                    List<AccountThisMonth.Pageinfo.Data> records = null;
                    if (allRecords.pageinfo != null) {

                        records = allRecords.pageinfo.data;
                        this.activity.currentPage = 1;
                        // totalPages is set only while it is still 0, so it keeps the first total
                        // loaded. For example, with a total of 1 and currentPage 1, pull-to-load
                        // is turned off on the UI thread.
                        if (this.activity.totalPages == 0) {
                            this.activity.totalPages = allRecords.pageinfo.total;
                            if (this.activity.totalPages <= this.activity.currentPage) {
                                this.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.listView.setPullLoadEnable(false);
                                    }
                                });
                            }
                        }
                    }
                    Message mes = Message.obtain();
                    mes.what = messageWhat;
                    mes.obj = records;
                    this.activity.handler.sendMessage(mes);

                }

            }

        } else {
            this.activity.runOnUiThread(new LatestCollectFirstPageErrorToast(this));
        }
        this.activity.handler.sendEmptyMessage(5);
    }
}
