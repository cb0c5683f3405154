/*
 * Main-thread handler for the pay-password recovery screen that turns message codes into UI
 * updates. Code 2 re-enables the send-code button, codes 4 to 9 hide the hint layout and then show
 * a toast or the result dialog, and code 8 also opens the login screen and closes this one.
 */
package com.solvilix.mclient.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.R;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.ToastUtils;

class PayPasswordHandler extends Handler {

	final FindBackPayPassWordActivity activity;

	PayPasswordHandler(FindBackPayPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Code 2 restores the send-code button so a new code can be requested; its obj must be a
		// String tip, as for codes 4 and 9.
		case 2:
			String jsonTip = (String) msg.obj;
			ToastUtils.showToast(activity, jsonTip);
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setText("获取验证码");
			break;
		case 4:
			activity.hintLayout.setVisibility(View.INVISIBLE);
			String errorTip = (String) msg.obj;
			ToastUtils.showToast(activity, errorTip);
			break;
		case 5:
			activity.hintLayout.setVisibility(View.INVISIBLE);
			// ResultDialog is an inner class of the activity, so it is built through the activity
			// instance.
			FindBackPayPassWordActivity.ResultDialog dialog = activity.new ResultDialog(activity,
					R.style.dialogNoTitle);
			dialog.show();
			break;
		case 6:
			activity.hintLayout.setVisibility(View.INVISIBLE);
			ToastUtils.showToast(activity,
					"请检查您的网络或稍后重试");
			break;
		case 7:
			activity.hintLayout.setVisibility(View.INVISIBLE);
			ToastUtils.showToast(activity, "该号码没有注册过,请重新输入");
			break;
		case 8:
			activity.hintLayout.setVisibility(View.INVISIBLE);
			ToastUtils.showToast(activity, "修改支付密码成功");
			// After a successful change the login screen is opened before this one finishes.
			ActivityNavigator.startActivity(activity, LoginActivity.class);
			activity.finish();
			break;
		case 9:
			activity.hintLayout.setVisibility(View.INVISIBLE);
			String tipMessage = (String) msg.obj;
			ToastUtils.showToast(activity, tipMessage);
			break;
		}
	}
}
