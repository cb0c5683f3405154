/*
 * Changes the login password. Old, new and confirm fields are checked on the UI thread, then
 * ChangePasswordRunnable posts the old and new passwords to account/editPassword.action on a
 * worker thread. On "success" it saves the new password in "config" both Base64-encoded and as
 * typed, shows a success notice and opens HomeActivity. Otherwise it shows the server tip, or a
 * no-network notice when the response is null. Every path that reaches the end re-enables the
 * submit button.
 */
package com.solvilix.mclient;

import Decoder.BASE64Encoder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class SetChangeLoginPasswordActivity extends Activity implements
		View.OnClickListener {

	// 返回
	@ViewInject(R.id.lLayout_back)
	private LinearLayout backLayout;

	private static final String changeLoginPasswordTag = "SetChangeLoginPasswordActivity";

	// 旧密码
	@ViewInject(R.id.et_old_password)
	private EditText oldPasswordInput;

	// 新密码
	@ViewInject(R.id.et_new_password)
	private EditText newPasswordInput;

	// 确认密码
	@ViewInject(R.id.et_confirm_password)
	private EditText confirmPasswordInput;

	// 提交
	@ViewInject(R.id.btn_submit)
	private TextView submitButton;

	// 密码字符串
	private String oldPassword;
	/**
	 * Trimmed value of the new-password field; on success it is also the value saved locally.
	 */
	private String newPassword;
	/**
	 * Compared with newPassword as an exact, case-sensitive string after trimming.
	 */
	private String confirmPassword;

	// 密码长度限制
	private String passwordPattern = "^\\S{6,16}$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_change_password_activity);
		ViewUtils.inject(this);
		initListeners();
	}

	private void initListeners() {
		// 返回
		backLayout.setOnClickListener(this);
		// 提交
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.lLayout_back:
			Intent intent = new Intent(this, SetActivity.class);
			startActivity(intent);
			this.finish();
			break;
		// 提交
		case R.id.btn_submit:
			// 快速点击的处理
			submitButton.setClickable(false);

			oldPassword = oldPasswordInput.getText().toString().trim();
			newPassword = newPasswordInput.getText().toString().trim();
			confirmPassword = confirmPasswordInput.getText().toString().trim();
			
			if (TextUtils.isEmpty(oldPassword)) {
				Toast.makeText(getApplicationContext(), "原密码不能为空", Toast.LENGTH_SHORT)
						.show();
				submitButton.setClickable(true);
				break;
			}
			
			if (TextUtils.isEmpty(newPassword)) {
				Toast.makeText(getApplicationContext(), "新密码不能为空", Toast.LENGTH_SHORT)
						.show();
				submitButton.setClickable(true);
				break;
			}
			
			// Checked before the confirm field, so a confirm-field error appears only once the new
			// password is valid.
			if (!newPassword.matches(passwordPattern)) {
				Toast.makeText(getApplicationContext(), "密码要求为长度为6-16位非中文字符",
						Toast.LENGTH_SHORT).show();
				submitButton.setClickable(true);
				break;
			}
			
			if (TextUtils.isEmpty(confirmPassword)) {
				Toast.makeText(getApplicationContext(), "确认密码不能为空", Toast.LENGTH_SHORT)
						.show();
				submitButton.setClickable(true);
				break;
			}
			
			if (!newPassword.equals(confirmPassword)) {
				Toast.makeText(getApplicationContext(), "两次输入的密码不一致", Toast.LENGTH_SHORT)
						.show();
				submitButton.setClickable(true);
				break;
			}
			// 分线程获取数据
			new Thread(new ChangePasswordRunnable()).start();
			// Leaves the button disabled; the runnable re-enables it when the request finishes.
			break;

		default:
			break;
		}
	}

	class ChangePasswordRunnable implements Runnable {
		/**
		 * Explicit reference to the enclosing screen, handed to the notice runnables below.
		 */
		final SetChangeLoginPasswordActivity activity = SetChangeLoginPasswordActivity.this;

		/**
		 * Private, yet the outer class can still construct it because it is nested.
		 */
		private ChangePasswordRunnable() {
		}

		/**
		 * Views can only be touched on the UI thread, so the re-enable is posted there from the
		 * worker.
		 */
		private void enableSubmitButton() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					submitButton.setClickable(true);
				}
			});
		}

		@Override
		public void run() {
			SessionHttpClient shc = new SessionHttpClient();
			// 提交的网络请求参数
			Map<String, String> params = new HashMap<String, String>();
			// Both passwords are sent as typed after trimming, not Base64-encoded as they are for
			// login.
			params.put("oldpassword", oldPassword);
			params.put("newpassword", newPassword);
			String resp = shc.postForm(ApiEndpoints.apiBaseUrl
					+ "account/editPassword.action", params);
			if (resp != null) {
				
				// 解析返回的数据
				String resultStatus = JsonExtractor.getTip(resp);
				// Logs the whole raw response under this screen's tag.
				Log.i(changeLoginPasswordTag, "result:" + resp);
				if (resultStatus.equals("success")) {
					// 密码修改成功，保存新的登录密码
					SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE).edit();
					// Two copies are stored: the Base64 form, matching what login saves, and the
					// plain text under "real_password".
					editor.putString("password", new BASE64Encoder().encode(newPassword.getBytes()));//BASE64编码的登陆密码
					editor.putString("real_password", newPassword);//明文登陆密码
					editor.commit();
					// The success notice must run on the UI thread because this method runs on the
					// worker.
					runOnUiThread(new LoginPasswordSuccessRunnable(this));
					// 恢复提交按钮可以点击
					enableSubmitButton();
					// 跳转到首页
					Intent intent = new Intent(
							SetChangeLoginPasswordActivity.this,
							HomeActivity.class);
					startActivity(intent);
					
					finish();
				} else {// 密码修改失败
					// 提示失败信息，写在分线程不能使用Toast，只能在主线程中执行
					runOnUiThread(new LoginPasswordFailRunnable(this, resultStatus));
					enableSubmitButton();
				}
			} else {// 没有网络
				// 提示没有网络，写在分线程不能使用Toast，只能在主线程中执行
				runOnUiThread(new NetworkCheckRunnable(this));
				enableSubmitButton();
			}
		}
	}

}
