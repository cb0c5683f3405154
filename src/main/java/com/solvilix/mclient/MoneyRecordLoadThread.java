/*
 * Background thread that loads account statistics for the money-record screen. It parses the data
 * part into MyAccountInfo and hands it to AccountInfoUpdater on the UI thread.
 */
package com.solvilix.mclient;

import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.bean.MyAccountInfo;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

class MoneyRecordLoadThread extends Thread {
    final Money_Record activity;

    MoneyRecordLoadThread(Money_Record activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // 创建HttpClient对象
        SessionHttpClient remote = new SessionHttpClient();
        String url = ApiEndpoints.apiBaseUrl + "account/loadStatInfo.action";
        String result = remote.postUrl(url);
        // An empty reply shows the network error. A reply with any tip other than success, or with
        // empty data, changes nothing on screen.
        if (!TextUtils.isEmpty(result)) {
            Log.i("Money_Record", "result:" + result);
            if (JsonExtractor.getTip(result).equals("success")) {
                String data = JsonExtractor.getData(result);// 获取后台数据
                if (!TextUtils.isEmpty(data)) {
                    MyAccountInfo resultBean = JsonUtils.parse(data,
                            MyAccountInfo.class);
                    showAccountInfo(resultBean);
                }
            }
        } else {
            activity.runOnUiThread(new MoneyRecordErrorTask(this));
        }

    }

    /**
     * Posts the parsed bean to the UI thread so it is applied there, not on this background
     * thread.
     */
    private void showAccountInfo(MyAccountInfo bean) {
        activity.runOnUiThread(new AccountInfoUpdater(this, bean));
    }

}
