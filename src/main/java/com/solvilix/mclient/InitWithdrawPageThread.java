/*
 * Fetches the bank details for the withdrawal page off the UI thread by posting the user id to
 * account/initWithDrawPage.action. An empty response runs WithdrawPageNetworkErrorRunnable on the
 * UI thread. A tip other than "success" runs WithdrawPageErrorRunnable with the raw response. A
 * success with non-empty data is parsed into WithdrawBankDetail and sent as `what` 3 to the
 * activity's handler.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.bean.WithdrawBankDetail;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

class InitWithdrawPageThread extends Thread {
	final AccountWithdrawSetHandler handler;
	private final int userId;
	
	 InitWithdrawPageThread(AccountWithdrawSetHandler withdrawSetHandler, int uid) {
          this.handler = withdrawSetHandler;
          this.userId=uid;
         }

	@Override
	public void run() {
		SessionHttpClient httpClient = new SessionHttpClient();

		String actionUrl = ApiEndpoints.apiBaseUrl + "account/initWithDrawPage.action";
		Map<String, String> postDatas = new HashMap<String, String>();
		postDatas.put("uid", String.valueOf(userId));


		// 发送请求并获取服务器返回
		String result = httpClient.postForm(actionUrl, postDatas);
		if (TextUtils.isEmpty(result)) {
			handler.activity.runOnUiThread(new WithdrawPageNetworkErrorRunnable(this)); //网线错误提示
		} else {

			String type = JsonExtractor.getTip(result); //获取返回的类型，用作判断
			// type.equals requires getTip to return non-null for any non-empty response.
			if (type.equals("success")) {
				String bankDetail = JsonExtractor.getData(result);
				// A success with empty data sends nothing and shows no message, so the loading
				// overlay is not hidden on this path.
				if (!TextUtils.isEmpty(bankDetail)) {
					WithdrawBankDetail bankDetailBean = JsonUtils.fromJson(bankDetail,
							WithdrawBankDetail.class);
					Message msg = Message.obtain();
					msg.obj = bankDetailBean;
					msg.what = 3;
					handler.activity.handler.sendMessage(msg);
				}
			} else {

				handler.activity.runOnUiThread(new WithdrawPageErrorRunnable(this, result));       //一般连接错误提示
			}
		}
	}
}
