/*
 * Collects a feedback suggestion and an optional email, then validates them before handing off to
 * FeedbackThread. The submit button is made unclickable at the start of each submit. Every
 * rejection (empty suggestion, malformed email, no stored username) shows a toast and makes it
 * clickable again. Only the success path starts the thread, and it leaves the button disabled.
 * FeedbackHandler is built with this activity for handling results off the UI thread.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 用户反馈
 */
public class SetUserFeedBackActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.ll_set_userfeedback_back)
	private LinearLayout backLayout;
	@ViewInject(R.id.et_set_userfeedback_suggestion)
	private EditText suggestionEdit;
	@ViewInject(R.id.et_set_userfeedback_email)
	private EditText emailEdit;
	@ViewInject(R.id.tv_set_userfeedback_submit)
	TextView submitView;

	/**
	 * Kept as a field rather than a local and set before FeedbackThread starts, so code holding
	 * this activity can read the trimmed text.
	 */
	String suggestionText;
	Handler handler = new FeedbackHandler(this);

	private SharedPreferences preferences;
	private String emailPattern = "^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]+"
			+ "[-a-z0-9]*[a-z0-9]+\\.){1,63}[a-z0-9]+$";
	private static final String TAG = "SetUserFeedBackActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set_user_feedback);
		ViewUtils.inject(this);

		preferences = this.getSharedPreferences("config", MODE_PRIVATE);
		initData();
		setListeners();

	}

	private void initData() {

	}

	private void setListeners() {
		backLayout.setOnClickListener(this);
		submitView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_set_userfeedback_back:
			Intent goSetActivity = new Intent(this, SetActivity.class);
			startActivity(goSetActivity);
			finish();
			break;
		case R.id.tv_set_userfeedback_submit:
			// Disabled first so a second tap can't start another submission while this one is
			// handled.
			submitView.setClickable(false);
			suggestionText = suggestionEdit.getText().toString().trim();
			String emailText = emailEdit.getText().toString().trim();

			if (TextUtils.isEmpty(suggestionText)) {
				Toast.makeText(getApplicationContext(), "输入的建议不能为空!",
						Toast.LENGTH_SHORT).show();
				submitView.setClickable(true);
			} else if (!TextUtils.isEmpty(emailText)
					&& !emailText.matches(emailPattern)) {
				Toast.makeText(getApplicationContext(), "请输入正确的邮箱号",
						Toast.LENGTH_SHORT).show();
				submitView.setClickable(true);
			} else if (TextUtils.isEmpty(preferences.getString("username", ""))) {
				Toast.makeText(getApplicationContext(), "请先去登录!",
						Toast.LENGTH_SHORT).show();
				submitView.setClickable(true);
			} else {
				// The button stays unclickable on this path; nothing here turns it back on.
				new FeedbackThread(this).start();
			}
			break;
		}
	}
}
