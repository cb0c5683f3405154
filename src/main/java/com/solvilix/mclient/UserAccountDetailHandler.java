/*
 * Receives the buy-statistics results on the UI thread. Message 1 binds the account to the screen,
 * while messages 2 and 3 both show the same no-investment toast.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;

import com.solvilix.mclient.bean.UserAccount;
import com.solvilix.mclient.utils.ToastUtils;

class UserAccountDetailHandler extends Handler {
	final UserAccountDetailActivity activity;

	UserAccountDetailHandler(UserAccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			UserAccount account = (UserAccount) msg.obj;
			activity.bindAccount(account);
			break;
		case 2:
			ToastUtils.show(activity.getApplicationContext(), "您还没有投资记录,加入我们吧!");
			break;
		case 3:
			ToastUtils.show(activity.getApplicationContext(), "您还没有投资记录,加入我们吧!");
			break;
		}
	}
}
