/*
 * Opens SetChangeGesturePasswordActivity, then finishes the unlock screen so that going back does
 * not return to it.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.view.View;

/**
 * 忘记手势密码: 验证登录密码后重新设置手势密码.
 */
class LeftButtonClickListener implements View.OnClickListener {
	final UnlockGesturePasswordActivity activity;

	LeftButtonClickListener(UnlockGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SetChangeGesturePasswordActivity.class));
		activity.finish();
	}
}
