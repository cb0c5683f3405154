/*
 * Loads the next page of the latest-collect list on a background thread. It requests page
 * currentPage plus one, appends the parsed records to the activity's records on the UI thread,
 * advances currentPage, and sends the whole list to the handler as a what 3 message. If the known
 * page count has already been passed, it only shows a no-more-data toast; an empty response shows
 * a network error.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.bean.AccountThisMonth;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LatestCollectNextPageThread extends Thread {
    final AccoutThisMonthActivity activity;

    LatestCollectNextPageThread(
            AccoutThisMonthActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        SessionHttpClient client = new SessionHttpClient();
        Map<String, String> params = new HashMap<String, String>();

        // For example, after page 2 of 3 this asks for page 3. After page 3 of 3 the next value,
        // 4, is past the end and no request is made. A totalPages of 0 is treated as unknown, so
        // the request goes ahead.
        int pageno = this.activity.currentPage + 1;

        if (this.activity.totalPages != 0 && pageno > this.activity.totalPages) {
            pageno = this.activity.totalPages;
            this.activity.runOnUiThread(new LatestCollectNoMoreDataToast(this));
        } else {
            String url = ApiEndpoints.apiBaseUrl
                    + "account/loadlatestCollectList.action";
            params.put("page", pageno + "");
            String content = client.postForm(url, params);
            if (!TextUtils.isEmpty(content)) {
                Log.i("AccoutThisMonthActivity", content);
                String tip = JsonExtractor.getTip(content);
                if (tip.equals("success")) {
                    String data = JsonExtractor.getData(content);
                    if (!TextUtils.isEmpty(data)) {

                        AccountThisMonth allRecords = JsonUtils
                                .parseObject(data, AccountThisMonth.class);
                        final List<AccountThisMonth.Pageinfo.Data> records = allRecords.pageinfo.data;
                        // The adapter's list changes on the UI thread, before the handler notifies it.
                        this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.records.addAll(records);
                            }
                        });
                        // currentPage moves forward only after a successful parse, so a failed
                        // request asks for the same page again next time.
                        this.activity.currentPage = pageno;

                        Message mes = Message.obtain();
                        mes.what = 3;
                        mes.obj = this.activity.records;
                        this.activity.handler.sendMessage(mes);
                    }
                }
            } else {
                this.activity
                        .runOnUiThread(new LatestCollectNextPageErrorToast(this));
            }

        }
    }
}
