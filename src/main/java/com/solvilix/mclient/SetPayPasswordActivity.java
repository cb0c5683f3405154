/*
 * Validates two pay-password entries and submits them on a background PayPasswordSubmitTask. The
 * task sends the new password together with the login password read from the "config" preferences.
 * It reports each outcome by posting Runnables to the UI thread. The submit button stays
 * unclickable from the click until the task's final posted Runnable re-enables it, or until a
 * local check fails.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码: 输入两次支付密码, 与登录密码一起提交.
 */
public class SetPayPasswordActivity extends Activity implements View.OnClickListener {

	private View backLayout;
	private EditText payPasswordEdit;
	private EditText confirmPasswordEdit;
	View submitButton;

	/**
	 * Read by PayPasswordSubmitTask for the stored login password.
	 */
	SharedPreferences preferences;

	/**
	 * Requires 6 to 16 non-whitespace characters, checked after trimming.
	 */
	private String passwordPattern = "^\\S{6,16}$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_pay_password_activity);
		preferences = getSharedPreferences("config", MODE_PRIVATE);

		backLayout = findViewById(R.id.lLayout_back);
		payPasswordEdit = (EditText) findViewById(R.id.et_new_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_confirm_password);
		submitButton = findViewById(R.id.btn_submit);

		backLayout.setOnClickListener(this);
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
		case R.id.btn_submit:
			// Disabled before validation, so double taps cannot start two tasks. Each failing
			// check re-enables the button.
			submitButton.setClickable(false);
			String payPassword = payPasswordEdit.getText().toString().trim();
			String confirmPassword = confirmPasswordEdit.getText().toString().trim();
			// The confirm field is checked for emptiness only after the first entry passes the
			// pattern. A valid first entry with an empty confirm field therefore shows "确认密码不能为空",
			// not the mismatch message.
			if (TextUtils.isEmpty(payPassword)) {
				showToast("支付密码不能为空");
				submitButton.setClickable(true);
			} else if (!payPassword.matches(passwordPattern)) {
				showToast("请输入6-16字符的支付密码");
				submitButton.setClickable(true);
			} else if (TextUtils.isEmpty(confirmPassword)) {
				showToast("确认密码不能为空");
				submitButton.setClickable(true);
			} else if (!payPassword.equals(confirmPassword)) {
				showToast("两次密码不一致");
				submitButton.setClickable(true);
			} else {
				// The trimmed password is handed to the task, which runs the request off the UI
				// thread.
				new PayPasswordSubmitTask(this, payPassword).start();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 提交支付密码的线程
	 */
	static class PayPasswordSubmitTask extends Thread {
		/**
		 * Kept so the task can read preferences and post UI updates through the activity.
		 */
		final SetPayPasswordActivity activity;
		private final String payPassword;

		PayPasswordSubmitTask(SetPayPasswordActivity activity, String payPassword) {
			this.activity = activity;
			this.payPassword = payPassword;
		}

		@Override
		public void run() {
			SessionHttpClient client = new SessionHttpClient();
			Map<String, String> params = new HashMap<String, String>();
			// Falls back to "" when "real_password" is not stored, and that value is sent as it
			// is.
			params.put("password", activity.preferences.getString("real_password", ""));
			params.put("paypassword", payPassword);
			// postForm blocks this background thread. A null result is treated as a network
			// failure below.
			String result = client.postForm(ApiEndpoints.apiBaseUrl
					+ ApiEndpoints.createPaypasswordAndAreaPath, params);
			if (result != null) {
				String tip = JsonExtractor.getTip(result);
				// Only the exact tip "success" counts as success. A null tip goes to the failure
				// branch, because "success".equals(null) is false.
				if ("success".equals(tip)) {
					activity.runOnUiThread(new PayPasswordSetSuccessToast(this));
					// finish() is called right after posting the success toast; the toast Runnable
					// is already queued.
					activity.finish();
				} else {
					activity.runOnUiThread(new PayPasswordSetFailureToast(this, tip, result));
				}
			} else {
				activity.runOnUiThread(new PayPasswordNetworkErrorToast(this));
			}
			// Posted last, so it runs after whichever result Runnable was queued above, in every
			// outcome.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.submitButton.setClickable(true);
				}
			});
		}
	}
}
