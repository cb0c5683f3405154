/*
 * Collects a mobile number and a six-digit code, asks the server to send the code by SMS or by
 * voice, and then submits the number and code for phone verification. onCreate binds the views and
 * reads the intent extras and the saved mobile. onClick rereads them on every tap, so mobile
 * reflects either the saved number or what is currently typed. Network calls run on plain threads
 * and report back through handler messages or runOnUiThread. After three SMS requests, the next
 * send tap shows an exit prompt instead and resets the count.
 */
package com.solvilix.mclient.identity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.solvilix.mclient.utils.InputValidator;
import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.view.ConfirmDialog;

import java.util.HashMap;

/**
 * 手机认证页面
 */
public class PhoneIdentityActivity extends Activity implements
		OnClickListener {

	private EditText mobileEdit;
	private EditText codeEdit;
	Button sendCodeButton;
	private Button nextButton;
	private TextView backView;
	
	private TextView maskedMobileView;
	private RelativeLayout rootLayout;

	/**
	 * When this extra equals 已 and a mobile number is saved in the config preferences, that number
	 * is used instead of the input field.
	 */
	private String income;

	int payPasswordFlag;

	/**
	 * Set by loadIntentData and read at run time by the worker runnables, so it holds whatever
	 * value the last tap loaded.
	 */
	String mobile;
	private String code;

	private String savedMobile;
	private ConfirmDialog dialog;
	CountDownTimer countDownTimer;

	private String mobilePattern = "[1][34578]\\d{9}";
	/**
	 * Once verifyAttempts reaches this value, the next send-code tap shows ExitConfirmDialog
	 * instead of AuthChoiceDialog.
	 */
	private static final int MAX_VERIFY_ATTEMPTS = 3;

	/**
	 * Message codes posted to handler: MSG_CODE_SENT carries the data returned by the server,
	 * MSG_SERVER_ERROR carries the server's tip text, MSG_VERIFIED signals a verified phone, and
	 * MSG_NETWORK_ERROR a failed request.
	 */
	private static final int MSG_CODE_SENT = 1;
	private static final int MSG_SERVER_ERROR = 2;
	private static final int MSG_VERIFIED = 4;
	private static final int MSG_NETWORK_ERROR = -1;

	/**
	 * Counts SMS code requests only, and voice requests leave it unchanged.
	 */
	private int verifyAttempts = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_phone_identity);
		initViews();

		loadIntentData();

	}

	/*
	 * 加载意图传递的数据
	 */
	private void loadIntentData() {
		payPasswordFlag = getIntent().getIntExtra("paypasswordflag", 0);
		income = getIntent().getStringExtra("income");
		savedMobile = getSharedPreferences("config", MODE_PRIVATE).getString(
				"mobile", null);
		if ("已".equals(income)) {

			// With a saved number, the input field is hidden and a masked number is shown instead.
			// start works out to the first three characters and end to everything from index 7.
			// Example: 12345678901 becomes 123****8901.
			if (!TextUtils.isEmpty(savedMobile) && !"".equals(savedMobile)) {
				maskedMobileView.setVisibility(View.VISIBLE);
				mobileEdit.setVisibility(View.GONE);
				String start = savedMobile.substring(0,
						savedMobile.length()
								- savedMobile
										.substring(3, savedMobile.length())
										.length());
				String end = savedMobile.substring(7, savedMobile.length());
				String maskedMobile = start + "****" + end;
				mobile = savedMobile;
				maskedMobileView.setText(maskedMobile);
			} else {
				// Without a saved number, the typed number is used even when income is 已.
				mobile = mobileEdit.getText().toString().trim();
			}
		} else {
			mobile = mobileEdit.getText().toString().trim();
		}
	}

	/**
	 * 初始化页面
	 */
	private void initViews() {
		maskedMobileView = (TextView) findViewById(R.id.phone_masked_mobile);
		backView = (TextView) findViewById(R.id.phone_back);
		mobileEdit = (EditText) findViewById(R.id.phone_identity_edittext);
		codeEdit = (EditText) findViewById(R.id.phone_sms_edittext);
		sendCodeButton = (Button) findViewById(R.id.get_auth_code_button);
		rootLayout = (RelativeLayout) findViewById(R.id.phone_identity_layout);
		nextButton = (Button) findViewById(R.id.phone_next_button);
		nextButton.setOnClickListener(this);
		codeEdit.setOnClickListener(this);
		backView.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// Reloads the extras and the typed number first, so the checks below see the current
		// input.
		loadIntentData();
		switch (view.getId()) {
		case R.id.phone_back:
			finish();
			overridePendingTransition(R.anim.back_enter,
					R.anim.activity_close_exit);
			break;
		case R.id.phone_next_button:
			code = codeEdit.getText().toString().trim();
			// The checks run in order and stop at the first failure. Only input that passes all of
			// them starts VerifyCodeRunnable.
			if (TextUtils.isEmpty(mobile)) {
				ToastUtils.showToast(this, "您输入的手机号不能为空");
			} else if (!InputValidator.isValidMobile(mobile)) {
				ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
				mobileEdit.setText("");
			} else if (TextUtils.isEmpty(code)) {
				ToastUtils.showToast(this, "请您输入验证码后再继续下一步");
			} else if (code.length() != 6) {
				ToastUtils.showToast(this, "请您输入正确的验证码位数");
				codeEdit.setText("");
			} else {
				new Thread(new VerifyCodeRunnable()).start();
			}
			break;
		case R.id.get_auth_code_button:
			if (TextUtils.isEmpty(mobile)) {
				ToastUtils.showToast(this, "您输入的手机号不能为空");
			} else if (!InputValidator.isValidMobile(mobile)) {
				ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
				mobileEdit.setText("");
			} else {
				// Example: after three SMS requests, the fourth tap shows the exit prompt and
				// resets the count, so three more SMS requests are allowed before the prompt shows
				// again.
				if (verifyAttempts == MAX_VERIFY_ATTEMPTS) {
					ExitConfirmDialog dialog = new ExitConfirmDialog(this,
							R.style.Theme_Dialog);
					dialog.show();
					verifyAttempts = 0;

				} else {
					AuthChoiceDialog dialog = new AuthChoiceDialog(this,
							R.style.Theme_Dialog);
					dialog.show();
				}

			}
			break;

		default:
			break;
		}

	}

	/**
	 * A non-cancelable prompt: the left view dismisses it and finishes the activity, and the right
	 * view only dismisses it.
	 */
	private class ExitConfirmDialog extends Dialog implements
			android.view.View.OnClickListener {
		private TextView confirmView;
		private TextView cancelView;

		public ExitConfirmDialog(Context context, int theme) {
			super(context, theme);
			setCancelable(false);
		}

		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_phone_confirm);
			confirmView = (TextView) findViewById(R.id.dialog_left_tv);
			cancelView = (TextView) findViewById(R.id.dialog_right_tv);
			confirmView.setOnClickListener(this);
			cancelView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_right_tv:
				dismiss();
				break;
			case R.id.dialog_left_tv:
				dismiss();
				finish();
				break;

			default:
				break;
			}

		}
	}

	/**
	 * A non-cancelable choice of delivery method. Tapping the root layout dismisses it without
	 * sending, and only the SMS choice increments verifyAttempts before its thread starts.
	 */
	private class AuthChoiceDialog extends Dialog implements OnClickListener {

		public AuthChoiceDialog(Context context, int theme) {
			super(context, theme);
			setCancelable(false);
		}

		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_phone_verify);
			RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.phone_verify_root);
			Button sendVerifyButton = (Button) findViewById(R.id.phone_send_sms_button);
			Button sendVoiceButton = (Button) findViewById(R.id.phone_send_voice_button);
			rootLayout.setOnClickListener(this);
			sendVerifyButton.setOnClickListener(this);
			sendVoiceButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.phone_verify_root:
				dismiss();
				break;
			case R.id.phone_send_sms_button:
				verifyAttempts++;
				new Thread(new SendSmsCodeRunnable()).start();
				dismiss();
				break;
			case R.id.phone_send_voice_button:
				new Thread(new SendVoiceCodeRunnable()).start();
				dismiss();
				break;

			default:
				break;
			}

		}

	}

	/**
	 * 获取验证码
	 */
	private class SendSmsCodeRunnable implements Runnable {

		@Override
		public void run() {
			// Posts mobile with mobileCodeType 1, where SendVoiceCodeRunnable sends 2. A null
			// reply becomes MSG_NETWORK_ERROR, a success tip becomes MSG_CODE_SENT carrying the
			// data field, and any other tip becomes MSG_SERVER_ERROR.
			SessionHttpClient sessionHttpClient = new SessionHttpClient();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			params.put("mobileCodeType", "1");
			String content = sessionHttpClient.postForm(
					ApiEndpoints.apiBaseUrl+"valid/gainCodeMobileAuth.action", params);
			if (content != null) {
				String status = JsonExtractor.getTip(content);
				if (status.equals("success")) {
					String code = JsonExtractor.getData(content);
					Message msg = Message.obtain();
					msg.what = MSG_CODE_SENT;
					msg.obj = code;
					handler.sendMessage(msg);
				}else{
					Message msg = Message.obtain();
					msg.what = MSG_SERVER_ERROR;
					String tip = JsonExtractor.getTip(content);
					Log.i("code", tip);
					msg.obj = tip;
					handler.sendMessage(msg);
				}
			}else {
				Message msg = Message.obtain();
				msg.what = MSG_NETWORK_ERROR;
				handler.sendMessage(msg);
			}
		}

	}
	
	/**
	 * 获取语音验证码
	 */
	private class SendVoiceCodeRunnable implements Runnable {

		@Override
		public void run() {
			// Sends the same request and handles the reply the same way as SendSmsCodeRunnable,
			// except for mobileCodeType 2.
			SessionHttpClient sessionHttpClient = new SessionHttpClient();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			params.put("mobileCodeType", "2");
			String content = sessionHttpClient.postForm(
					ApiEndpoints.apiBaseUrl+"valid/gainCodeMobileAuth.action", params);
			if (content != null) {
				String status = JsonExtractor.getTip(content);
				if (status.equals("success")) {
					String code = JsonExtractor.getData(content);
					Message msg = Message.obtain();
					msg.what = MSG_CODE_SENT;
					msg.obj = code;
					handler.sendMessage(msg);
				}else{
					Message msg = Message.obtain();
					msg.what = MSG_SERVER_ERROR;
					String tip = JsonExtractor.getTip(content);
					Log.i("code", tip);
					msg.obj = tip;
					handler.sendMessage(msg);
				}
			}else {
				Message msg = Message.obtain();
				msg.what = MSG_NETWORK_ERROR;
				handler.sendMessage(msg);
			}
		}

	}

	/**
	 * The worker threads post their results here, so the messages are handled on the thread that
	 * created the activity.
	 */
	Handler handler = new IdentityHandler(this);
	Runnable verifyRunnable = new CodeSendRunnable(this);

	/**
	 * 发送手机验证
	 */
	class VerifyCodeRunnable implements Runnable {
		final PhoneIdentityActivity activity = PhoneIdentityActivity.this;
		private final String checkedCode = code;

		@Override
		public void run() {
			// Captured when the runnable was created, so the value checked in onClick is what gets
			// submitted.
			String code = checkedCode;

			SessionHttpClient sessionHttpClient = new SessionHttpClient();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			params.put("mobilecode", code);
			String content = sessionHttpClient.postForm(ApiEndpoints.apiBaseUrl + "valid/saveMobileAuth.action",params);
			Log.i("=====content======", String.valueOf(content));
			// Unlike the send runnables, an empty reply counts as a network error here, not only a
			// null one.
			if (TextUtils.isEmpty(content)) {
				Message msg = Message.obtain();
				msg.what = MSG_NETWORK_ERROR;
				handler.sendMessage(msg);
			} else {
				final String status = JsonExtractor.getTip(content);
				// Only success goes through handler. Any other tip is handled directly on the UI
				// thread: the already-verified message runs LoadingDialogRunnable, and every other
				// tip runs ToastTask. A NOTLOGGEDIN tip runs ToastRunnable as well as ToastTask.
				if (status.equals("success")) {
					Message msg = Message.obtain();
					msg.what = MSG_VERIFIED;
					handler.sendMessage(msg);
				} else {
					if (status.equals("NOTLOGGEDIN")) {
						runOnUiThread(new ToastRunnable(this, status));
					}
					if (status.equals("此手机号已经被认证过！")) {
						runOnUiThread(new LoadingDialogRunnable(this));
					} else {
						runOnUiThread(new ToastTask(this, status));
					}
				}

			}

		}

	}

	/*
	 * 返回键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes with the back animation only on the first key-down event, ignoring repeats
		// while the key is held.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.back_enter,
					R.anim.activity_close_exit);
		}
		return false;
	}

	/*
	 * 客服电话弹出框
	 */
	class CustomerServiceDialog extends Dialog implements OnClickListener {
		private TextView cancelView;
		private TextView callView;

		/**
		 * Non-cancelable, so only the left view closes it.
		 */
		public CustomerServiceDialog(Context context, int themeResId) {
			super(context, themeResId);
			setCancelable(false);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.customer_service_dialog);
			cancelView = (TextView) findViewById(R.id.dialog_left_tv);
			callView = (TextView) findViewById(R.id.dialog_right_tv);
			cancelView.setOnClickListener(this);
			callView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.dialog_right_tv:
				// ACTION_DIAL opens the dialer with the fixed tel: number filled in but does not
				// place the call. The dialog stays open afterward.
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:4000000000");
				intent.setData(data);
				startActivity(intent);
				break;
			case R.id.dialog_left_tv:
				this.dismiss();
				break;

			default:
				break;
			}

		}

	}

}
