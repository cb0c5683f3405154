/*
 * Drives phone-number registration. onClick validates input on the UI thread, then starts
 * background Runnables that post forms through SessionHttpClient and report back only by sending
 * Message codes to the handler field. The get-code button runs CheckMobileTask against
 * checkMobile.action. The code-type dialog starts one of two send-code tasks and posts
 * resetCodeRunnable. RegisterTask posts the whole form; on success it saves the mobile and encoded
 * password into the "config" preferences, refreshes the login session and picks the next screen
 * from the returned status. The tasks read the form fields that onClick fills, so those fields
 * must be set before a task starts.
 */
package com.solvilix.mclient;

import Decoder.BASE64Encoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.InputValidator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class RegisterActivity extends Activity implements View.OnClickListener {
	private LinearLayout backLayout;
	/**
	 * Trimmed copies of the inputs, taken in onClick; the worker tasks read these fields rather
	 * than the views, so they carry the values from the last click, not later edits.
	 */
	private String mobile;
	private String mobileCode;
	private String password;
	private String repassword;
	private String referralCode;
	private EditText mobileInput;
	private EditText codeInput;
	private EditText passwordInput;
	private EditText repasswordInput;
	private EditText referralInput;

	private Button registerButton;
	/**
	 * The handler switches on these what codes. MSG_CODE_SENT carries the reply's data text in
	 * obj. MSG_CODE_FAILED, MSG_REGISTER_FAILED and MSG_MOBILE_REGISTERED carry the server tip.
	 * MSG_MOBILE_AVAILABLE and MSG_NETWORK_ERROR carry no obj.
	 */
	public static final int MSG_CODE_SENT = 1; // 短信发送成功返回
	public static final int MSG_CODE_FAILED = 2; // 短信发送失败
	public static final int MSG_REGISTER_FAILED = 3; // 注册失败
	public static final int MSG_MOBILE_REGISTERED = 4; // 该手机已经被注册
	public static final int MSG_MOBILE_AVAILABLE = 5; // 该手机可使用
	public static final int MSG_NETWORK_ERROR = 6; // 网络失败

	Button getCodeButton;
	RelativeLayout loadingLayout;
	/**
	 * Set true when the mobile check starts and back to false after each register click, whether
	 * or not validation passed.
	 */
	Boolean loading = false;
	/**
	 * 短信倒计时
	 */
	CountDownTimer countDownTimer;

	/**
	 * Every worker task reports through this handler, so view changes happen on the main thread;
	 * RegisterHandler is built with this activity.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new RegisterHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);

		backLayout = (LinearLayout) findViewById(R.id.register_back_btn);
		registerButton = (Button) findViewById(R.id.register);

		mobileInput = (EditText) findViewById(R.id.register_mobile_input);
		getCodeButton = (Button) findViewById(R.id.getcode);
		codeInput = (EditText) findViewById(R.id.register_mobile_code);
		passwordInput = (EditText) findViewById(R.id.password);
		repasswordInput = (EditText) findViewById(R.id.repassword);
		referralInput = (EditText) findViewById(R.id.referral);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		// The loading overlay is made clickable with this listener, but onClick has no case for
		// its id, so taps on it stop there and do not reach the form behind it.
		loadingLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);

		MobclickAgent.setDebugMode(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Finishing after starting LoginActivity keeps the register screen off the back stack.
		case R.id.register_back_btn:
			Intent intent1 = new Intent(RegisterActivity.this,
					LoginActivity.class);
			startActivity(intent1);
			finish();
			break;
		case R.id.getcode:

			mobile = mobileInput.getText().toString().trim();
			// The get-code path returns early on bad input, so the overlay only appears once the
			// number is non-empty and passes InputValidator.isMobile.
			if (TextUtils.isEmpty(mobile)) {
				ToastUtils.show(getApplicationContext(),"手机号码不能为空");
				return;
			}else if (!InputValidator.isMobile(mobile)) {
				ToastUtils.show(getApplicationContext(),"请输入正确的手机号码");
				return;
			}

			// 验证手机号码是否已存在
			loadingLayout.setVisibility(View.VISIBLE);
			loading = true;
			// No SMS is requested here; CheckMobileTask only reports to the handler whether the
			// number is free.
			new Thread(new CheckMobileTask()).start();

			break;
		case R.id.register:

			referralCode = referralInput.getText().toString().trim();
			mobile = mobileInput.getText().toString().trim();
			mobileCode = codeInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			repassword = repasswordInput.getText().toString().trim();
			// Checks stop at the first failure, so only one toast shows; for example, an empty
			// code together with mismatched passwords reports only the empty code.
			if (TextUtils.isEmpty(mobile)) {
				ToastUtils.show(getApplicationContext(),"手机号码不能为空");
			} else if (!InputValidator.isMobile(mobile)) {
				ToastUtils.show(getApplicationContext(),"请输入正确的手机号码");
			} else if (TextUtils.isEmpty(mobileCode)) {
				ToastUtils.show(getApplicationContext(),"验证码不能为空");
			} else if (TextUtils.isEmpty(password)) {
				ToastUtils.show(getApplicationContext(),"密码不能为空");
			} else if (TextUtils.isEmpty(repassword)) {
				ToastUtils.show(getApplicationContext(),"确认密码不能为空");
			} else if (!password.equals(repassword)) {
				ToastUtils.show(getApplicationContext(),"两次密码输入不同，请重新输入");
			} else {
				// The overlay stays up until RegisterTask hides it through a hide-progress
				// runnable or the handler reacts to a failure message.
				loadingLayout.setVisibility(View.VISIBLE);
				new Thread(new RegisterTask()).start();
			}
			loading = false;
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// countDownTimer is null unless a countdown was created, hence the check before cancelling
		// it on teardown.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so the analytics session covers only the time this screen is in the
		// foreground.
		MobclickAgent.onResume(this);// 友盟
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);// 友盟
	}

	/**
	 * Runs on a worker thread. A "success" tip maps to MSG_MOBILE_AVAILABLE, any other tip maps to
	 * MSG_MOBILE_REGISTERED carrying that tip, and a null response maps to MSG_NETWORK_ERROR.
	 */
	private class CheckMobileTask implements Runnable {
		@Override
		public void run() {
			SessionHttpClient httpClient = new SessionHttpClient();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			Log.i("Main",httpClient.toString());
			String result = httpClient.postForm(ApiEndpoints.apiBaseUrl + "checkMobile.action", params);
			if (result != null) {
				Log.i("main", result);

				String tip = JsonExtractor.getTip(result);
				if (tip.equals("success")) {
					Message msg = Message.obtain();
					msg.what = MSG_MOBILE_AVAILABLE;
					handler.sendMessage(msg);
				} else {
					String tipMessage = JsonExtractor.getTip(result);
					Message msg = Message.obtain();
					msg.what = MSG_MOBILE_REGISTERED;
					msg.obj = tipMessage;
					handler.sendMessage(msg);
				}
			} else {
				Message msg = Message.obtain();
				msg.what = MSG_NETWORK_ERROR;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Requests a registration code with mobileCodeType "1". On success it sends the reply's data
	 * text as MSG_CODE_SENT; otherwise it sends the tip as MSG_CODE_FAILED, or MSG_NETWORK_ERROR
	 * when there is no response.
	 */
	private class SendCodeTypeOneTask implements Runnable {
		@Override
		public void run() {
			SessionHttpClient httpClient = new SessionHttpClient();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			String type = "1";
			params.put("mobileCodeType", type);
			String result = httpClient.postForm(ApiEndpoints.apiBaseUrl + "catchRegCode.action", params);
			if (result != null) {
				String tip = JsonExtractor.getTip(result);
				if (tip.equals("success")) {

					String tipMessage = JsonExtractor.getData(result);
					Log.i("main", tipMessage);
					Message msg = Message.obtain();
					msg.what = MSG_CODE_SENT;
					msg.obj = tipMessage;
					handler.sendMessage(msg);
				} else {

					Message msg = Message.obtain();
					msg.what = MSG_CODE_FAILED;
					String tipMessage = JsonExtractor.getTip(result);
					Log.i("code", tipMessage);
					msg.obj = tipMessage;
					handler.sendMessage(msg);
				}
			} else {
				Message msg = Message.obtain();
				msg.what = MSG_NETWORK_ERROR;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Same flow as SendCodeTypeOneTask; the only difference is mobileCodeType "2".
	 */
	private class SendCodeTypeTwoTask implements Runnable {
		@Override
		public void run() {
			SessionHttpClient httpClient = new SessionHttpClient();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			String type = "2";
			params.put("mobileCodeType", type);

			String result = httpClient.postForm(ApiEndpoints.apiBaseUrl + "catchRegCode.action", params);
			if (result != null) {
				String tip = JsonExtractor.getTip(result);
				if (tip.equals("success")) {

					String tipMessage = JsonExtractor.getData(result);
					Log.i("main", tipMessage);
					Message msg = Message.obtain();
					msg.what = MSG_CODE_SENT;
					msg.obj = tipMessage;
					handler.sendMessage(msg);
				} else {

					Message msg = Message.obtain();
					msg.what = MSG_CODE_FAILED;
					String tipMessage = JsonExtractor.getTip(result);
					Log.i("code", tipMessage);
					msg.obj = tipMessage;
					handler.sendMessage(msg);
				}
			} else {
				Message msg = Message.obtain();
				msg.what = MSG_NETWORK_ERROR;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * The dialog posts this with zero delay as soon as a send task starts, so it runs on the next
	 * main-loop pass without waiting for the server reply.
	 */
	Runnable resetCodeRunnable = new RegisterCountdownStarter(this);

	class RegisterTask implements Runnable {
		/**
		 * Holds the enclosing activity; the hide-progress runnables are handed this task rather
		 * than the activity.
		 */
		final RegisterActivity activity = RegisterActivity.this;

		private RegisterTask() {
		}

		@Override
		public void run() {
			SessionHttpClient httpClient = new SessionHttpClient();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			params.put("mobileCode", mobileCode);
			params.put("password", password);
			params.put("repassword", repassword);
			// The referral code is sent under the refranchiseecode key.
			params.put("refranchiseecode", referralCode);
			String result = httpClient.postForm(ApiEndpoints.apiBaseUrl + "register.action", params);
			Log.i("Main", httpClient.toString());

			if (result != null) {
				String tip = JsonExtractor.getTip(result);
				if (tip.equals("success")) {
					// 组成用户账号密码
					SharedPreferences sharedPrefs = getSharedPreferences(
							"config", MODE_PRIVATE);
					SharedPreferences.Editor editPrefs = sharedPrefs.edit();
					// The mobile and the Base64 of the password's default-charset bytes are stored
					// under username and password in "config".
					BASE64Encoder base64encoder = new BASE64Encoder();// 编码
					String base64encoder_password = base64encoder
							.encode(password.getBytes());// 转码
					editPrefs.putString("username", mobile);
					editPrefs.putString("password", base64encoder_password);
					// commit() writes synchronously, so the values are stored before
					// refreshLoginSession runs on this same worker thread.
					editPrefs.commit();

					// 根据登录用户的权限状态跳转
					int code = LoginSession.refreshLoginSession(RegisterActivity.this);
					String activty = sharedPrefs.getString("isActivity","false");
					switch (code) {
					case 1:
						// gotoCreate is 1 for vip 2. Otherwise it is 2, with the isActivity extra,
						// when isActivity is "true", and 0 when it is not. For example, vip 1 with
						// isActivity "true" gives 2.
						int vip = sharedPrefs.getInt("vip", 0);
						Intent intent = new Intent(RegisterActivity.this,
								CreateGesturePasswordActivity.class);
						if (vip == 2) {
							intent.putExtra("gotoCreate", 1);
						} else {
							if (activty.equals("true")) {
								intent.putExtra("gotoCreate", 2);
								intent.putExtra("isActivity", activty);
							} else {
								intent.putExtra("gotoCreate", 0);
							}
						}
						startActivity(intent);
						// This runs on the worker thread, so hiding the overlay has to be posted
						// to the UI thread.
						runOnUiThread(new HideProgressRunnable(this));
						break;
					case 2:

						LoginSessionHelper.clearLogin(RegisterActivity.this);
						if (activty.equals("true")) {
							// Sets have=1 in flag_activity, the same flag
							// RegisterVipSuccessActivity writes.
							SharedPreferences sharpr = getSharedPreferences("flag_activity", MODE_PRIVATE);
							SharedPreferences.Editor editor = sharpr.edit();
							editor.putInt("have", 1);
							editor.commit();
						}
						ActivityNavigator.navigate(RegisterActivity.this,LoginActivity.class);
						finish();
						break;
					case -1:
						runOnUiThread(new HideProgressErrorRunnable(this));
						break;
					default:
						break;
					}

					// Reached after every branch of the switch, so any successful registration
					// reply ends this screen, whatever the status.
					MobclickAgent.onEvent(RegisterActivity.this, "xiaomi");
					StatService.onEvent(RegisterActivity.this, "xiaomi","小米注册", 1);
					finish();
				} else {
					String tipMessage = JsonExtractor.getTip(result);
					Message msg = Message.obtain();
					msg.obj = tipMessage;
					msg.what = MSG_REGISTER_FAILED;
					handler.sendMessage(msg);
				}
			} else {
				Message msg = Message.obtain();
				msg.what = MSG_NETWORK_ERROR;
				handler.sendMessage(msg);
			}
		}

	}

	/**
	 * Not cancelable, so the back key does not close it; only a tap on outside_layout or picking a
	 * code type dismisses it.
	 */
	class CodeTypeDialog extends Dialog implements View.OnClickListener {

		public CodeTypeDialog(Context context, int theme) {
			super(context, theme);
			setCancelable(false);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_code_type);
			RelativeLayout outsideLayout = (RelativeLayout) findViewById(R.id.outside_layout);
			Button btnCodeTypeOne = (Button) findViewById(R.id.btn_code_type_one);
			Button btnCodeTypeTwo = (Button) findViewById(R.id.btn_code_type_two);
			outsideLayout.setOnClickListener(this);
			btnCodeTypeOne.setOnClickListener(this);
			btnCodeTypeTwo.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.outside_layout:
				dismiss();
				break;
			case R.id.btn_code_type_one:
				new Thread(new SendCodeTypeOneTask()).start();
				// Each choice starts its send task on a new thread, posts resetCodeRunnable at
				// once and dismisses the dialog; the two branches differ only in which task they
				// start.
				handler.postDelayed(resetCodeRunnable, 0);
				dismiss();
				break;
			case R.id.btn_code_type_two:
				new Thread(new SendCodeTypeTwoTask()).start();
				handler.postDelayed(resetCodeRunnable, 0);
				dismiss();
				break;
			default:
				break;
			}
		}
	}
}
