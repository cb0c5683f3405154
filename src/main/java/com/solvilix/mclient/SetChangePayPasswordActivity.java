/*
 * Collects the old and new pay passwords and an SMS code. The send-code click starts
 * SendUpdateCodeThread. The submit click validates the input locally in a fixed order, and only
 * then starts SetChangePayPasswordThread with the typed code. The trimmed old and new passwords
 * are left in package-visible fields, where that thread and PayPasswordHandler can reach them
 * through this activity.
 */
package com.solvilix.mclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.solvilix.mclient.utils.ToastUtils;

/**
 * 修改支付密码: 输入原支付密码和新支付密码, 获取短信验证码后提交.
 */
public class SetChangePayPasswordActivity extends Activity implements View.OnClickListener {

	private View backLayout;
	private TextView mobileText;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private EditText codeEdit;
	// 获取验证码
	View sendCodeButton;
	// 倒计时
	TextView hintButton;
	// 提交
	View submitButton;

	// 倒计时秒数
	int countdown;
	// 获取到的验证码
	String pendingCode;
	/**
	 * Both hold the trimmed values from the latest submit click, and are set even when validation
	 * later fails.
	 */
	String originalPassword;
	String newPassword;
	SharedPreferences preferences;

	/**
	 * Created during field initialisation and bound to this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PayPasswordHandler(this);

	/**
	 * Accepts 6 to 16 non-whitespace characters. "123456" passes, "12345" fails, and "abc 1234"
	 * fails because of the inner space. Leading and trailing spaces never reach this check,
	 * because the input is trimmed first.
	 */
	private String passwordPattern = "^\\S{6,16}$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_change_pay_password_activity);
		preferences = getSharedPreferences("config", MODE_PRIVATE);

		backLayout = findViewById(R.id.lLayout_back);
		mobileText = (TextView) findViewById(R.id.tv_mobile);
		oldPasswordEdit = (EditText) findViewById(R.id.et_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_confirm_password);
		codeEdit = (EditText) findViewById(R.id.et_code);
		sendCodeButton = findViewById(R.id.tv_send_code);
		hintButton = (TextView) findViewById(R.id.tv_countdown);
		submitButton = findViewById(R.id.btn_submit);

		// Used only for the label; when the extra is absent the text view keeps its layout text.
		String mobile = getIntent().getStringExtra("mobile");
		if (!TextUtils.isEmpty(mobile)) {
			mobileText.setText("验证码将发送至手机: " + mobile);
		}

		backLayout.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	final void showToast(String msg) {
		ToastUtils.show(this, msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.lLayout_back:
			finish();
			break;
		// 获取验证码
		case R.id.tv_send_code:
			// No check runs before sending, and each click starts a new thread.
			new SendUpdateCodeThread(this).start();
			break;
		// 提交
		case R.id.btn_submit:
			// Disabled first to block repeat taps. Every failing branch below re-enables the
			// button; the branch that starts the thread leaves it unclickable here.
			submitButton.setClickable(false);
			originalPassword = oldPasswordEdit.getText().toString().trim();
			newPassword = newPasswordEdit.getText().toString().trim();
			String confirmPassword = confirmPasswordEdit.getText().toString().trim();
			String checkCode = codeEdit.getText().toString().trim();
			// The checks run in order and only the first failure is reported. For example, an
			// empty old password together with mismatched new passwords shows only "原支付密码不能为空".
			if (TextUtils.isEmpty(originalPassword)) {
				showToast("原支付密码不能为空");
				submitButton.setClickable(true);
			} else if (TextUtils.isEmpty(newPassword)) {
				showToast("新支付密码不能为空");
				submitButton.setClickable(true);
			} else if (!newPassword.matches(passwordPattern)) {
				showToast("请输入6-16字符的支付密码");
				submitButton.setClickable(true);
			} else if (!newPassword.equals(confirmPassword)) {
				showToast("两次密码不一致");
				submitButton.setClickable(true);
			} else if (TextUtils.isEmpty(pendingCode)) {
				showToast("请先获取验证码");
				submitButton.setClickable(true);
			} else if (TextUtils.isEmpty(checkCode)) {
				showToast("验证码不能为空");
				submitButton.setClickable(true);
			} else {
				new SetChangePayPasswordThread(this, checkCode).start();
			}
			break;
		default:
			break;
		}
	}
}
