/*
 * Last verification step: sets a pay password. onClick validates the two inputs in a fixed order
 * and shows the first failure as a toast. SetPayPasswordTask then posts the saved login password
 * from config key real_password together with the new pay password. The overlay is shown while the
 * request runs. A "success" tip closes the page. Any other tip becomes the title of a
 * ConfirmDialog whose middle button is set to "找回密码" and handled by PayPasswordDialogListener.
 */
package com.solvilix.mclient.identity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.R;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.view.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 身份认证的最后一步: 设置支付密码 (登录密码取自 config 的 real_password).
 * 服务器返回的失败提示显示在对话框中, 中间按钮可去找回密码 (PayPasswordDialogListener).
 */
public class PayPasswordAuthenticationActivity extends Activity implements
		OnClickListener {

	private TextView backView;
	private EditText payPasswordInput;
	private EditText confirmInput;
	private Button submitButton;
	private RelativeLayout loadingLayout;
	private ConfirmDialog dialog;

	/**
	 * Accepts 6 to 16 non-whitespace characters. "abc123" passes, while "abc 123" and "abc12"
	 * fail.
	 */
	private String passwordRegex = "^\\S{6,16}$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pay_password_authentication);

		backView = (TextView) findViewById(R.id.paypassword_back);
		payPasswordInput = (EditText) findViewById(R.id.paypassword_input);
		confirmInput = (EditText) findViewById(R.id.paypassword_confirm_input);
		submitButton = (Button) findViewById(R.id.paypassword_submit_button);
		loadingLayout = (RelativeLayout) findViewById(R.id.paypassword_loading_layout);
		backView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// The overlay is clickable so taps during the request land on it; onClick does nothing for
		// its id.
		loadingLayout.setOnClickListener(this);

		dialog = new ConfirmDialog(this, R.style.TipDialog, this);
		// The listener receives both the activity and the dialog it handles.
		dialog.setListener(new PayPasswordDialogListener(this, dialog));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.paypassword_back:
			finish();
			overridePendingTransition(R.anim.back_enter,
					R.anim.activity_close_exit);
			break;
		case R.id.paypassword_submit_button:
			// Both values are trimmed, so leading or trailing spaces are neither counted nor
			// compared.
			String payPassword = payPasswordInput.getText().toString().trim();
			String confirmPassword = confirmInput.getText().toString().trim();
			// Order matters: empty, then format, then empty confirmation, then mismatch, and only
			// the first failing check is reported.
			if (TextUtils.isEmpty(payPassword)) {
				ToastUtils.showToast(this, "支付密码不能为空");
			} else if (!payPassword.matches(passwordRegex)) {
				ToastUtils.showToast(this, "请输入6-16字符的支付密码");
			} else if (TextUtils.isEmpty(confirmPassword)) {
				ToastUtils.showToast(this, "确认密码不能为空");
			} else if (!payPassword.equals(confirmPassword)) {
				ToastUtils.showToast(this, "两次密码不一致");
			} else {
				new SetPayPasswordTask().execute(payPassword);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Inner class, so it reads loadingLayout and dialog from the enclosing activity.
	 */
	private class SetPayPasswordTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			loadingLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			SessionHttpClient client = new SessionHttpClient();
			Map<String, String> map = new HashMap<String, String>();
			// Falls back to an empty string when config holds no real_password.
			map.put("password", getSharedPreferences("config", MODE_PRIVATE)
					.getString("real_password", ""));
			map.put("paypassword", params[0]);
			// postForm's response text is returned as is; onPostExecute decides what it means.
			return client.postForm(ApiEndpoints.apiBaseUrl
					+ ApiEndpoints.createPaypasswordAndAreaPath, map);
		}

		@Override
		protected void onPostExecute(String result) {
			loadingLayout.setVisibility(View.GONE);
			// Empty or null response is treated as a network problem.
			if (TextUtils.isEmpty(result)) {
				ToastUtils.showToast(PayPasswordAuthenticationActivity.this, "请检查您的网络或稍后重试");
			} else if ("success".equals(JsonExtractor.getTip(result))) {
				ToastUtils.showToast(PayPasswordAuthenticationActivity.this, "支付密码设置成功");
				finish();
			} else {
				// The server's tip is reused as the dialog title for every other outcome.
				dialog.setTitle(JsonExtractor.getTip(result));
				dialog.setMiddleButtonText("找回密码");
				dialog.show();
			}
		}
	}
}
