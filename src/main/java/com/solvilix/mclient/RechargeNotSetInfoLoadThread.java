/*
 * Loads account statistics on a worker thread once the ID card has matched, and forwards the data
 * as message 2 on success. A non-success tip and an empty response both end in the same
 * network-error runnable.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

class RechargeNotSetInfoLoadThread extends Thread {

	final RechargeNotSetInfoHandler handler;

    RechargeNotSetInfoLoadThread(RechargeNotSetInfoHandler handler) {
        this.handler = handler;
    }

    @Override
	public void run() {
		SessionHttpClient httpClient = new SessionHttpClient();
		String content = httpClient.postUrl(ApiEndpoints.apiBaseUrl + "account/loadStatInfo.action");
		Log.i("RechargeNotSetInfoActivity", "content:" + content);
		if (!TextUtils.isEmpty(content)) {
			// 账户统计信息
			String tip = JsonExtractor.getTip(content);
			if ("success".equals(tip)) {
				Message msg = Message.obtain();
				msg.obj = JsonExtractor.getData(content);
				msg.what = 2;// 3.调用handler
				// The message goes to handler.activity.handler, the activity's own handler field,
				// reached through the handler that started this thread.
				handler.activity.handler.sendMessage(msg);
			} else {
				handler.activity.runOnUiThread(new RechargeNotSetInfoLoadNetworkErrorRunnable(this));
			}
		} else {
			handler.activity.runOnUiThread(new RechargeNotSetInfoLoadNetworkErrorRunnable(this));
		}
	}
}
