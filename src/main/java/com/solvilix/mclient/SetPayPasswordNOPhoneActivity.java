/*
 * Verifies a phone number before pay-password setup. The send-code click checks the mobile number,
 * keeps it in phoneNumber and starts GainCodeThread. Submit requires phoneNumber and pendingCode
 * to be non-empty and a code to be typed, then starts CheckCodeThread with the trimmed code.
 * sourceActivity is read once from the "SetActivity" extra. handler is a CountdownHandler bound to
 * this activity.
 */
package com.solvilix.mclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.utils.InputValidator;

/**
 * 未绑定手机号时设置支付密码: 先验证手机号 (获取并校验短信验证码, 保存手机认证),
 * 然后进入设置支付密码; 从设置页进入 (extra "SetActivity") 且已有支付密码时进入修改支付密码.
 */
public class SetPayPasswordNOPhoneActivity extends Activity implements View.OnClickListener {

	private View backLayout;
	private EditText mobileEdit;
	private EditText codeEdit;
	// 获取验证码
	View getCodeButton;
	// 倒计时
	TextView countdownText;
	// 提交
	View submitButton;

	// 倒计时秒数
	int countdownSeconds;
	// 获取到的验证码
	String pendingCode;
	// 获取验证码时的手机号
	String phoneNumber;
	// 来源页面
	String sourceActivity;

	/**
	 * Created during field initialisation with a reference to this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new CountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_pay_password_nophone_activity);
		// Null when the extra is absent.
		sourceActivity = getIntent().getStringExtra("SetActivity");

		backLayout = findViewById(R.id.lLayout_back);
		mobileEdit = (EditText) findViewById(R.id.et_mobile);
		codeEdit = (EditText) findViewById(R.id.et_code);
		getCodeButton = findViewById(R.id.tv_send_code);
		countdownText = (TextView) findViewById(R.id.tv_countdown);
		submitButton = findViewById(R.id.btn_submit);

		backLayout.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	final void showToast(String msg) {
		ToastUtils.show(this, msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lLayout_back:
			finish();
			break;
		// 获取验证码
		case R.id.tv_send_code:
			String mobile = mobileEdit.getText().toString().trim();
			if (TextUtils.isEmpty(mobile)) {
				showToast("手机号不能为空");
			} else if (!InputValidator.isMobileNumber(mobile)) {
				showToast("请输入正确的手机号码");
			} else {
				// Set before the thread starts, so the number stays recorded even if the code
				// request then fails.
				phoneNumber = mobile;
				new GainCodeThread(this, mobile).start();
			}
			break;
		// 提交
		case R.id.btn_submit:
			// Disabled first, and re-enabled by each local failure. The thread branch leaves it
			// unclickable here.
			submitButton.setClickable(false);
			String code = codeEdit.getText().toString().trim();
			// phoneNumber is only set by a valid send-code click; pendingCode is assigned outside
			// this class.
			if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(pendingCode)) {
				showToast("请先获取验证码");
				submitButton.setClickable(true);
			} else if (TextUtils.isEmpty(code)) {
				showToast("验证码不能为空");
				submitButton.setClickable(true);
			} else {
				new CheckCodeThread(this, code).start();
			}
			break;
		default:
			break;
		}
	}
}
