/*
 * Changes the pay password on a worker thread. It posts the activity's old and new values, the
 * entered check code and a fixed sendType of 1. The reply is handled on the UI thread:
 * PayPasswordSavedTask on a success tip, PayPasswordUpdateFailure with the tip otherwise, and
 * ShowChangePayNetworkError when nothing comes back.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class SetChangePayPasswordThread extends Thread {

	final SetChangePayPasswordActivity activity;
	private final String checkCode;

    SetChangePayPasswordThread(SetChangePayPasswordActivity activity, String checkCode) {
        this.activity = activity;
        this.checkCode = checkCode;
    }

    @Override
	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		params.put("oldpaypassword", activity.originalPassword);// 原支付密码
		params.put("newpaypassword", activity.newPassword);// 新支付密码
		params.put("checkCode", checkCode);
		params.put("sendType", "1");
		String postResult = client.postForm(ApiEndpoints.apiBaseUrl + "account/editPayPassword.action", params);
		// Only null counts as no response; an empty string still goes through getTip.
		if (postResult != null) {
			// 修改支付密码结果
			String tip = JsonExtractor.getTip(postResult);
			if (tip.equals("success")) {
				activity.runOnUiThread(new PayPasswordSavedTask(this));
			} else {
				activity.runOnUiThread(new PayPasswordUpdateFailure(this, tip));
			}
		} else {
			activity.runOnUiThread(new ShowChangePayNetworkError(this));
		}
	}
}
