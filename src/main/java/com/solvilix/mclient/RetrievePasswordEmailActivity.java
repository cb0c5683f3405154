/*
 * Resets a password by email address. ViewUtils.inject binds the @ViewInject fields in onCreate
 * before bindClickListeners attaches handlers to them. The code button checks the address against
 * emailRegex and starts EmailLookupThread. Submit checks address, code and both passwords, then
 * starts ResetPasswordThread. Both threads are given this activity, whose resultHandler is an
 * EmailCountdownHandler built on it. Submit is never disabled here, so repeated taps can start
 * several reset threads.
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

public class RetrievePasswordEmailActivity extends Activity implements
		View.OnClickListener {

	@ViewInject(R.id.title_back_btn)
	private LinearLayout backLayout;
	@ViewInject(R.id.mobile_retrieve)
	private LinearLayout mobileRetrieveLayout;
	@ViewInject(R.id.email_input)
	private EditText emailInput;
	@ViewInject(R.id.submit_code)
	private TextView submitButton;
	@ViewInject(R.id.code)
	TextView sendCodeButton;
	@ViewInject(R.id.resend_label)
	TextView resendLabel;
	/**
	 * The code input is bound to the mobile_code id of this layout.
	 */
	@ViewInject(R.id.mobile_code)
	private EditText codeInput;
	@ViewInject(R.id.new_password)
	private EditText newPasswordInput;
	@ViewInject(R.id.confirm_password)
	private EditText confirmPasswordInput;

	@ViewInject(R.id.arrow)
	TextView helpText;
	int countdownSeconds;
	String memberId;
	Handler resultHandler = new EmailCountdownHandler(this);
	/**
	 * Same rule as the mobile screen: six to sixteen non-whitespace characters.
	 */
	private String passwordRegex = "^\\S{6,16}$";
	private String emailRegex = "^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+\\.){1,63}[a-z0-9]+$";

	public static final int STEP_ONE = 1;
	public static final int STEP_TWO = 2;
	private static final String TAG = "RetrievePasswordEmailActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_retrieve_password_email);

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
		mobileRetrieveLayout.setOnClickListener(this);
	}
	
	final void showToast(String text){
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back_btn:
			Intent intent1 = new Intent(RetrievePasswordEmailActivity.this,
					LoginActivity.class);
			startActivity(intent1);
			finish();
			break;

		case R.id.code:
			String email = emailInput.getText().toString().trim();
			if (TextUtils.isEmpty(email)) {
				showToast("您输入的邮箱不能为空");
			} else if (!email.matches(emailRegex)) {
				showToast("请输入正确的邮箱号");
			} else {
				new EmailLookupThread(this,email).start();
			}
			break;
		case R.id.submit_code:
			String new_password = newPasswordInput.getText().toString().trim();
			String confirm_password = confirmPasswordInput.getText().toString().trim();
			String code = codeInput.getText().toString().trim();
			String email_new_password = emailInput.getText().toString().trim();
			// Validation stops at the first failing check, in the same order as the mobile screen,
			// and shows a single toast.
			if (TextUtils.isEmpty(email_new_password)) {
				showToast("您输入的邮箱不能为空");
			} else if (!email_new_password.matches(emailRegex)) {
				showToast("请输入正确的邮箱号");
			}else if (TextUtils.isEmpty(code)) {
				showToast("请输入验证码");
			}else if (TextUtils.isEmpty(new_password)) {
				showToast("请输入请密码");
			} else if (!new_password.matches(passwordRegex)) {
				showToast("请输入6-16位的新密码");
			}else if (TextUtils.isEmpty(confirm_password)) {
				showToast("请输入确认密码");
			}else if (!confirm_password.matches(passwordRegex)) {
				showToast("请输入6-16位的确认密码");
			} else if (!new_password.equals(confirm_password)) {
				showToast("你两次输入的密码不一致");
			} else {
				// The arguments go in the order new password, email, code.
				new ResetPasswordThread(this, new_password,
						email_new_password, code).start();
			}
			break;
		case R.id.mobile_retrieve:
			// Finishing swaps back to the mobile screen instead of stacking the two.
			Intent intent = new Intent(RetrievePasswordEmailActivity.this, RetrievePasswordActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
}
