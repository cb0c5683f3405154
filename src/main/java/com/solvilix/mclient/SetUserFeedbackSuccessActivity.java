/*
 * Shows the feedback-sent screen. Both the back control and the done button do the same thing:
 * they open SetUserFeedBackActivity again and finish this screen, so the user returns to a fresh
 * feedback form instead of this screen staying on the back stack.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SetUserFeedbackSuccessActivity extends Activity implements
		View.OnClickListener {

	@ViewInject(R.id.ll_set_userfeedback_success_back)
	private LinearLayout backLayout;
	@ViewInject(R.id.tv_set_userfeedback_success_submit)
	private TextView doneView;

	private static final String TAG = "SetUserFeedbackSuccessActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set_user_feedback_success);
		ViewUtils.inject(this);
		initData();
		setListeners();

	}

	private void initData() {

	}

	private void setListeners() {
		backLayout.setOnClickListener(this);
		doneView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The two cases build the same intent; the only difference is whether the intent is held
		// in a local first.
		switch (v.getId()) {
		case R.id.ll_set_userfeedback_success_back:
			Intent goUserFeedbackActivity = new Intent(this,
					SetUserFeedBackActivity.class);
			startActivity(goUserFeedbackActivity);
			finish();
			break;
		case R.id.tv_set_userfeedback_success_submit:
			startActivity(new Intent(this, SetUserFeedBackActivity.class));
			finish();
			break;
		}
	}
}
