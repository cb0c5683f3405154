/*
 * Fetches account statistics for HomeActivity on a background thread and routes the outcome back
 * to it. A success reply's data is parsed into a Member and sent to activity.handler as message 6.
 * A NOTLOGGEDIN reply triggers a login refresh whose state picks the next step, and a null reply
 * posts StatInfoErrorRunnable. Other tips, and a success without data, end the thread with no
 * reaction.
 */
package com.solvilix.mclient.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.bean.Member;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;

// 统计信息线程
class StatInfoThread extends Thread {
	final HomeActivity activity;

	StatInfoThread(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}

	public void run() {
		SessionHttpClient sessHttpClient = new SessionHttpClient();
		String result = sessHttpClient.postUrl(ApiEndpoints.apiBaseUrl + "account/loadStatInfo.action");
		if (result != null) {
			String tip = JsonExtractor.getTip(result);
			if (tip.equals("success")) {
				String data = JsonExtractor.getData(result);
				if (data != null) {
					Member data1 = JSON.parseObject(data, Member.class);
					Message msg = Message.obtain();
					msg.what = 6;
					msg.obj = data1;
					activity.handler.sendMessage(msg);
				}
			} else if (tip.equals("NOTLOGGEDIN")) {
				// 处理用户未登录或者登录状态失效
				int processState = LoginSession.refreshLoginSession(activity);
				// 1 calls identifyLogin, 2 clears the saved login and opens LoginActivity, and -1
				// posts StatInfoRetryRunnable because views may only be touched on the UI thread;
				// other states do nothing.
				switch (processState) {
				case 1:
					activity.identifyLogin();
					break;
				case 2:
					LoginSessionHelper.clearLogin(activity);
					ActivityNavigator.navigateTo(activity,
							LoginActivity.class);
					activity.finish();
					break;
				case -1:
					activity.runOnUiThread(new StatInfoRetryRunnable(this));
					break;
				}
			}
		} else {
			activity.runOnUiThread(new StatInfoErrorRunnable(this));
		}
	}
}
