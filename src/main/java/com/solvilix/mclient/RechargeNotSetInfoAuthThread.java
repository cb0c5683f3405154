/*
 * Verifies the entered ID card number and real name against the server on a worker thread. Either
 * of the two success tips saves both values to preferences on the UI thread and sends message 1
 * with the response data to activity.handler. Every other tip is toasted, and an empty response
 * gives the network-error path.
 */
package com.solvilix.mclient;

import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class RechargeNotSetInfoAuthThread extends Thread {

	final RechargeNotSetInfoActivity activity;
	private final String realName;

    RechargeNotSetInfoAuthThread(RechargeNotSetInfoActivity activity, String realName) {
        this.activity = activity;
        this.realName = realName;
    }

	@Override
	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		params.put("idcard", activity.idCard);
		params.put("realname", realName);
		String postResult = client.postForm(ApiEndpoints.apiBaseUrl + "valid/idcardAuth2.action", params);
		if (!TextUtils.isEmpty(postResult)) {
			// 个人认证结果
			String tip = JsonExtractor.getTip(postResult);
			// The three named rejections and any unrecognised tip take the same path, so each ends
			// with its tip toasted.
			if ("身份证号码不正确！".equals(tip) || "请输入真实姓名！".equals(tip) || "此身份证号已经被注册！".equals(tip)) {
				activity.runOnUiThread(new RechargeNotSetInfoAuthErrorRunnable(this, tip));
			} else if ("认证结果：恭喜您！身份认证已成功！".equals(tip) || "您已经认证过身份证！".equals(tip)) {
				// 保存用户的身份证号和真实姓名缓存
				activity.runOnUiThread(new RechargeNotSetInfoSavePrefsRunnable(this, realName));
				activity.handler.obtainMessage(1, JsonExtractor.getData(postResult)).sendToTarget();
			} else {
				activity.runOnUiThread(new RechargeNotSetInfoAuthErrorRunnable(this, tip));
			}
		} else {
			activity.runOnUiThread(new RechargeNotSetInfoAuthNetworkErrorRunnable(this));
		}
	}
}
