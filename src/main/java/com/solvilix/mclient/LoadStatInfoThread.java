/*
 * Loads the account statistics off the UI thread with a bare POST to account/loadStatInfo.action.
 * On success with data, it stores the parsed MyAccountInfo and sends it as `what` 1 to the
 * activity's handler, which starts the bank-detail step. An empty response or a non-success tip is
 * reported through a runnable on the UI thread.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.bean.MyAccountInfo;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

class LoadStatInfoThread extends Thread {
	
	final AccountWithdrawSetActivity activity;
	
	 LoadStatInfoThread(AccountWithdrawSetActivity withdrawSetActivity) {
          this.activity = withdrawSetActivity;
        }

	@Override
	public void run() {


		SessionHttpClient httpClient = new SessionHttpClient();
		String actionUrl = ApiEndpoints.apiBaseUrl + "account/loadStatInfo.action";

		String result = httpClient.postUrl(actionUrl);
		if (TextUtils.isEmpty(result)) {
			activity.runOnUiThread(new LoadStatNetworkErrorRunnable(this)); //网线错误提示
		} else {
			String type = JsonExtractor.getTip(result); //获取返回的类型，用作判断
			if (type.equals("success")) {
				String accountInfo = JsonExtractor.getData(result);
				if (!TextUtils.isEmpty(accountInfo)) {
					// The field is assigned from this worker thread before the message is sent;
					// the handler reads the same object from msg.obj.
					activity.accountInfo = JsonUtils.fromJson(accountInfo, MyAccountInfo.class);
					Message msg = Message.obtain();
					msg.obj = activity.accountInfo;
					msg.what = 1;
					activity.handler.sendMessage(msg);
				}
			} else {
				activity.runOnUiThread(new LoadStatErrorRunnable(this, result));        //一般连接错误提示
			}
		}
	}
}
