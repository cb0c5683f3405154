/*
 * Clears the stored login through LoginSessionHelper, opens LoginActivity, then finishes the
 * unlock screen so it does not stay on the back stack.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.view.View;

/**
 * 使用其他账号登录: 清除登录信息后打开登录页.
 */
class RightButtonClickListener implements View.OnClickListener {
	final UnlockGesturePasswordActivity activity;

	RightButtonClickListener(UnlockGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginSessionHelper.clearLogin(activity);
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}
}
