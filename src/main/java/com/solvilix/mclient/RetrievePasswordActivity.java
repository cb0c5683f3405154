/*
 * Resets a password by mobile number. ViewUtils.inject binds the @ViewInject fields from their
 * ids, and it runs in onCreate before bindClickListeners, which would otherwise find null views.
 * The code button validates the number and starts RetrievePasswordCheckThread. Submit validates
 * the number, code and both passwords, then starts UpdatePasswordThread. Both threads are given
 * this activity, and resultHandler is a RetrievePasswordHandler built on it. The email link swaps
 * this screen for RetrievePasswordEmailActivity.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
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

public class RetrievePasswordActivity extends Activity implements
		View.OnClickListener {

	@ViewInject(R.id.title_back_btn)
	private LinearLayout backLayout;
	@ViewInject(R.id.email_retrieve)
	private LinearLayout emailRetrieveLayout;
	@ViewInject(R.id.mobile_input)
	private EditText mobileInput;
	@ViewInject(R.id.submit_code)
	TextView submitButton;
	@ViewInject(R.id.code)
	TextView sendCodeButton;
	@ViewInject(R.id.resend_label)
	TextView resendLabel;
	@ViewInject(R.id.mobile_code)
	private EditText codeInput;
	@ViewInject(R.id.new_password)
	private EditText newPasswordInput;
	@ViewInject(R.id.confirm_password)
	private EditText confirmPasswordInput;
	/**
	 * Package-private, like the view fields above; this class never assigns them itself.
	 */
	int countdownSeconds;
	String memberId;
    Handler resultHandler = new RetrievePasswordHandler(this);
	private static final String TAG = "RetrievePasswordActivity";
	
	/**
	 * Six to sixteen non-whitespace characters. "abc123" matches; "abc 123" fails, since trimming
	 * removes only outer spaces.
	 */
	private String passwordRegex = "^\\S{6,16}$";
	/**
	 * Eleven characters starting with 1; for example, 13812345678 matches, while 12812345678 fails
	 * on its second digit.
	 */
	private String mobileRegex = "^1[3|4|5|7|8]\\d{9}$";

	public static final int STEP_ONE = 1;
	public static final int STEP_TWO = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_retrieve_password);

		ViewUtils.inject(this);
		initViews();
		bindClickListeners();
	}

	private void initViews() {
	}

	private void bindClickListeners() {
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		emailRetrieveLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back_btn:
			Intent intent1 = new Intent(RetrievePasswordActivity.this,
					LoginActivity.class);
			startActivity(intent1);
			finish();
			break;

		case R.id.code:
			String mobile = mobileInput.getText().toString().trim();
			if (TextUtils.isEmpty(mobile)) {
				showToast("手机号码不能为空");
			} else if (!mobile.matches(mobileRegex)) {
				showToast("请输入正确的手机号");
			} else {
				new RetrievePasswordCheckThread(RetrievePasswordActivity.this, mobile).start();
			}
			break;
		case R.id.submit_code:
			// Submit is disabled first, and every failing check turns it back on, so only a
			// request that reaches UpdatePasswordThread leaves it disabled here.
			submitButton.setClickable(false);
			String mobile_new_password = mobileInput.getText().toString().trim();
			String new_password = newPasswordInput.getText().toString().trim();
			String confirm_password = confirmPasswordInput.getText().toString().trim();
			String code = codeInput.getText().toString().trim();
			// The order is number, code, new password, its format, confirmation, its format, then
			// equality. A new password "12345" fails on format before an empty confirmation is
			// noticed.
			if ( TextUtils.isEmpty(mobile_new_password)) {
				showToast("手机号码不能为空");
				submitButton.setClickable(true);
			} else if (!mobile_new_password.matches(mobileRegex)) {
				showToast("请输入正确的手机号");
				submitButton.setClickable(true);
			}else if (TextUtils.isEmpty(code)) {
				showToast("请输入验证码");
				submitButton.setClickable(true);
			}else if (TextUtils.isEmpty(new_password)) {
				showToast("请输入请密码");
				submitButton.setClickable(true);
			} else if (!new_password.matches(passwordRegex)) {
				showToast("请输入6-16位的新密码");
				submitButton.setClickable(true);
			}else if (TextUtils.isEmpty(confirm_password)) {
				showToast("请输入确认密码");
				submitButton.setClickable(true);
			}else if (!confirm_password.matches(passwordRegex)) {
				showToast("请输入6-16位的确认密码");
				submitButton.setClickable(true);
			} else if (!new_password.equals(confirm_password)) {
				showToast("你两次输入的密码不一致");
				submitButton.setClickable(true);
			} else {
				new UpdatePasswordThread(this, new_password, mobile_new_password, code).start();
			}
			break;
		case R.id.email_retrieve:
			// Finishing here swaps screens instead of stacking the email one on top.
			Intent intent = new Intent(RetrievePasswordActivity.this, RetrievePasswordEmailActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Uses the application context, so the toast does not depend on this activity's window.
	 */
	final void showToast(String text){
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}
}
