/*
 * Resets the pay password by SMS. The bound mobile number is read from the "config" preferences
 * and shown on screen. The send-code click shows hintLayout and runs SendCodeTask on a plain
 * Thread, which reports back through handler messages. Submit checks the fields in order, then
 * calls requestFindPayPwd, which hands this activity to ResetPayPasswordTask. The edit fields and
 * resultTip are package-visible so that task and PayPasswordHandler can use them.
 */
package com.solvilix.mclient.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.R;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回支付密码: 向绑定的手机发送验证码, 输入验证码、身份证号和新的支付密码后提交.
 */
public class FindBackPayPassWordActivity extends Activity implements View.OnClickListener {

	private View backLayout;
	private TextView mobileText;
	EditText codeEdit;
	EditText idCardEdit;
	EditText payPasswordEdit;
	EditText confirmPasswordEdit;
	Button sendCodeButton;
	private Button submitButton;
	// 请求中的提示布局
	View hintLayout;

	// 绑定的手机号
	String mobile;
	// 提交结果的提示
	String resultTip;

	/**
	 * Created during field initialisation and bound to this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PayPasswordHandler(this);

	/**
	 * Accepts 6 to 16 non-whitespace characters after trimming; for example, "abc123" passes and
	 * "abc12" fails.
	 */
	private String passwordPattern = "^\\S{6,16}$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.find_back_pay_password_activity);
		// "" when no mobile is stored; the empty value is then both displayed and sent with the
		// code request.
		mobile = getSharedPreferences("config", MODE_PRIVATE).getString("mobile", "");

		backLayout = findViewById(R.id.lLayout_back);
		mobileText = (TextView) findViewById(R.id.tv_mobile);
		codeEdit = (EditText) findViewById(R.id.et_code);
		idCardEdit = (EditText) findViewById(R.id.et_idcard);
		payPasswordEdit = (EditText) findViewById(R.id.et_new_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_confirm_password);
		sendCodeButton = (Button) findViewById(R.id.tv_send_code);
		submitButton = (Button) findViewById(R.id.btn_submit);
		hintLayout = findViewById(R.id.rl_loading);

		mobileText.setText("手机号: " + mobile);

		backLayout.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lLayout_back:
			finish();
			break;
		// 获取验证码
		case R.id.tv_send_code:
			// Shown on the UI thread before the request thread starts; nothing in this class hides
			// it again.
			hintLayout.setVisibility(View.VISIBLE);
			new Thread(new SendCodeTask()).start();
			break;
		// 提交
		case R.id.btn_submit:
			// This screen does not disable the submit button, so each valid click starts another
			// ResetPayPasswordTask.
			String payPassword = payPasswordEdit.getText().toString().trim();
			// The code and the ID card number are only checked for being non-empty; only the first
			// failing check shows a toast.
			if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
				showToast("验证码不能为空");
			} else if (TextUtils.isEmpty(idCardEdit.getText().toString().trim())) {
				showToast("身份证号不能为空");
			} else if (TextUtils.isEmpty(payPassword)) {
				showToast("支付密码不能为空");
			} else if (!payPassword.matches(passwordPattern)) {
				showToast("请输入6-16字符的支付密码");
			} else if (!payPassword.equals(confirmPasswordEdit.getText().toString().trim())) {
				showToast("两次密码不一致");
			} else {
				requestFindPayPwd();
			}
			break;
		default:
			break;
		}
	}

	private void showToast(String msg) {
		ToastUtils.show(this, msg);
	}

	/**
	 * 提交找回支付密码的请求
	 */
	final void requestFindPayPwd() {
		// The endpoint path is passed as the task's execute argument.
		new ResetPayPasswordTask(this).execute(ApiEndpoints.findPayPwdPath);
	}

	/**
	 * 获取验证码: 成功 5 (开始倒计时并提示), 失败 4 (提示 tip), 无网络 6.
	 */
	private class SendCodeTask implements Runnable {

		@Override
		public void run() {
			// Runs on the background thread, and postForm blocks until the request returns.
			SessionHttpClient client = new SessionHttpClient();
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			String content = client.postForm(ApiEndpoints.apiBaseUrl + ApiEndpoints.findPayPwdCodePath, params);
			Message message = Message.obtain();
			if (content != null) {
				String tip = JsonExtractor.getTip(content);
				if ("success".equals(tip)) {
					// SendCodeRunnable is queued on the same handler before message 5 is sent, so
					// it runs first.
					handler.post(new SendCodeRunnable(FindBackPayPassWordActivity.this));
					message.what = 5;
				} else {
					message.what = 4;
					message.obj = tip;
				}
			} else {
				// Only a null response is code 6; an empty string goes through the tip branch
				// instead.
				message.what = 6;
			}
			// One Message is obtained and sent in every branch, so the handler receives exactly
			// one code per request.
			handler.sendMessage(message);
		}
	}

	/**
	 * 验证码已发送的提示框
	 */
	class ResultDialog extends Dialog implements View.OnClickListener {

		/**
		 * The theme is passed straight to Dialog.
		 */
		public ResultDialog(Context context, int theme) {
			super(context, theme);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_find_pay_password_result);
			((TextView) findViewById(R.id.tv_tip)).setText("验证码已发送至 " + mobile + ", 请注意查收");
			findViewById(R.id.btn_comfirm).setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Only the confirm button is registered, so this dismisses the dialog on that tap.
			dismiss();
		}
	}
}
