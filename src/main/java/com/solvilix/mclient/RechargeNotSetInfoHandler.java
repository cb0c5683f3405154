/*
 * Drives the steps after identity verification on the main thread. Message 1 compares the server's
 * idcard with the one entered and, on a match, starts RechargeNotSetInfoLoadThread, which answers
 * with message 2. Message 2 parses the account info and opens the matching phone screen. Every
 * branch re-enables the submit view except the match in case 1, which leaves that to the later
 * steps.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.bean.MyAccountInfo;
import com.solvilix.mclient.traderecord.MessageDialog;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.JsonUtils;

class RechargeNotSetInfoHandler extends Handler {

	final RechargeNotSetInfoActivity activity;

	RechargeNotSetInfoHandler(RechargeNotSetInfoActivity activity) {
        this.activity = activity;
    }

    @Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 1.身份证号与网站一致时加载账户信息
			String jsonValue = JsonExtractor.getJsonField((String) msg.obj, "idcard");
			if (activity.idCard.equals(jsonValue)) {
				new RechargeNotSetInfoLoadThread(this).start();
			} else {
				MessageDialog md = new MessageDialog(activity, R.style.MyDialog, "您填写的信息与网站不相符!\n请联系客服!");
				md.show();
				activity.submitView.setClickable(true);
			}
			break;
		case 2:// 2.根据是否已有手机号跳转手机页面
			MyAccountInfo info = JsonUtils.fromJson((String) msg.obj, MyAccountInfo.class);
			// A non-empty mobile is passed on to RechargePhoneNewActivity; a null or empty one
			// opens RechargePhoneActivity instead.
			if (!TextUtils.isEmpty(info.mobile)) {
				Intent intent = new Intent(activity, RechargePhoneNewActivity.class);
				intent.putExtra("mobile", info.mobile);
				activity.startActivity(intent);
				activity.submitView.setClickable(true);
			} else {
				ActivityNavigator.start(activity, RechargePhoneActivity.class);
				activity.submitView.setClickable(true);
			}
			break;
		}
	}
}
