/*
 * Checks the user's login name and password again before gesture-password setup. Inputs are
 * validated on the UI thread, then LoginRunnable posts them, with the password Base64-encoded, to
 * login.action. On "success" it saves the name and encoded password in "config" and opens
 * CreateGesturePasswordActivity. A server rejection goes to GesturePasswordHandler as message 1
 * with the tip, and a null response as message 2. The submit button is disabled on tap and
 * re-enabled on each validation failure and after success.
 */
package com.solvilix.mclient;

import Decoder.BASE64Encoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.InputValidator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 类说明：添加或者修改设置手势密码
 *
 */
public class SetChangeGesturePasswordActivity extends Activity implements
		View.OnClickListener {

	private static final String gesturePasswordTag = "SetChangeGesturePasswordActivity";

	public static final int REQUEST_CREATE = 1;
	public static final int REQUEST_VERIFY = 2;

	@ViewInject(R.id.lLayout_back)
	private LinearLayout backLayout;

	// 用户名称
	@ViewInject(R.id.et_account)
	private EditText accountInput;

	// 登录密码
	@ViewInject(R.id.et_password)
	private EditText passwordInput;

	// 登录
	@ViewInject(R.id.btn_submit)
	TextView submitButton;

	// 用户名,手机号,邮箱
	private String loginName;

	// 密码
	private String password;
	/**
	 * "config" preferences, opened in onCreate; the worker thread writes the verified credentials
	 * here.
	 */
	private SharedPreferences configPrefs;

	/**
	 * Receives failure messages from LoginRunnable so they can be shown on the UI thread.
	 */
	private Handler handler = new GesturePasswordHandler(this);

	/**
	 * 6 to 16 non-whitespace characters: "abc12" fails at 5 characters, and "abc 12345" fails on
	 * the space.
	 */
	private String passwordPattern = "^\\S{6,16}$";

	// 邮箱正则表达式
	private String emailPattern = "^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+.){1,63}[a-z0-9]+$";

	// 手机号正则表达式
	private String phonePattern = "^1[3|4|5|7|8][0-9]\\d{4,8}$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_change_gesture_password_activity);
		ViewUtils.inject(this);
		configPrefs = this.getSharedPreferences("config", Context.MODE_PRIVATE);
		initData();
		initListeners();
	}

	private void initData() {
	}

	private void initListeners() {
		// 返回
		backLayout.setOnClickListener(this);
		// 登陆
		submitButton.setOnClickListener(this);
	}

	private void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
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
		// 登陆
		case R.id.btn_submit:
			// Disabled first to block double submits; every failed check below turns it back on
			// before breaking.
			submitButton.setClickable(false);
			// Both inputs are trimmed, so " pass1234 " is checked and sent as "pass1234".
			loginName = accountInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			
			if (TextUtils.isEmpty(loginName)) {
				showToast("手机号/邮箱不能为空");
				submitButton.setClickable(true);
				break;
			}
			if (TextUtils.isEmpty(password)) {
				showToast("登录密码不能为空");
				submitButton.setClickable(true);
				break;
			}
			if (!password.matches(passwordPattern)) {
				showToast("请输入6-16位的登录密码");
				submitButton.setClickable(true);
				break;
			}
			
			if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(password)) {

				//判断手机和邮箱的正确性
				if (!InputValidator.isPhoneOrEmail(loginName)) {
					Toast.makeText(getApplicationContext(), "请输入正确的手机号码或邮箱", Toast.LENGTH_SHORT).show();
					submitButton.setClickable(true);
					break;
				}
				
				if (password.length() < 6) {
					Toast.makeText(getApplicationContext(), "密码不能少于6位", Toast.LENGTH_SHORT)
							.show();
					submitButton.setClickable(true);
					break;
				}
				// The request runs off the UI thread; it reads the loginName and password fields
				// assigned just above.
				new Thread(new LoginRunnable()).start();
			} else {
				Toast.makeText(getApplicationContext(), "用户名或密码不能为空", Toast.LENGTH_SHORT)
						.show();
				submitButton.setClickable(true);
			}
			break;
		}
	}

	private class LoginRunnable implements Runnable {

		@Override
		public void run() {
			SessionHttpClient shc = new SessionHttpClient();
			
			Map<String, String> postParams = new HashMap<String, String>();
			// The password bytes are Base64-encoded; the same encoded string is sent to the server
			// and saved on success.
			BASE64Encoder b64encoder = new BASE64Encoder();
			String b64pwd = b64encoder.encode(password.getBytes());
			
			postParams.put("loginName", loginName);
			postParams.put("password", b64pwd);
			
			// A null result counts as a network failure and leads to message 2 below.
			String result = shc.postForm(ApiEndpoints.apiBaseUrl + "login.action", postParams);
			
			if (result != null) {
				String resultStatus = JsonExtractor.getTip(result);
				if (resultStatus.equals("success")) {
					// 登录成功，保存用户信息，密码
					SharedPreferences.Editor configEdit = configPrefs.edit();
					configEdit.putString("username", loginName);
					configEdit.putString("password", b64pwd);
					configEdit.commit();

					// The button must be touched on the UI thread, so the re-enable is posted
					// there from this worker thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							submitButton.setClickable(true);
						}
					});
					// 跳转到手势密码设置界面
					ActivityNavigator.launch(SetChangeGesturePasswordActivity.this,
							CreateGesturePasswordActivity.class);
					// Finished after launching the next screen, so back does not return to this
					// form.
					finish();

				} else {
					Message m = Message.obtain();
					// The server's tip text travels as the message object for the handler to show.
					String resultMsg = JsonExtractor.getTip(result);
					m.what = 1;
					m.obj = resultMsg;
					handler.sendMessage(m);
				}
			} else {
				// 网络异常
				Message m = Message.obtain();
				// Message 2 carries no object; it signals that no response came back.
				m.what = 2;
				handler.sendMessage(m);
			}
		}
	}

}
