/*
 * Phone-number password reset screen: onClick checks the inputs on the UI thread, copies them into
 * fields, shows the loading overlay and starts a plain Thread running one of the Runnable tasks.
 * Each task posts a form to an endpoint under ApiEndpoints.apiBaseUrl and reads the response tip
 * with JsonExtractor. It then reports back by sending one MSG_ code to messageHandler, with any
 * server text in obj. The two member lookup tasks are started from MobileCodeChoiceDialog and
 * store memberId. ResetPasswordTask later sends memberId as the id, so it is null until a lookup
 * succeeds.
 */
package com.solvilix.mclient.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.R;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.InputValidator;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;

public class FindPasswordPhoneFragment extends Fragment implements
		View.OnClickListener {

	private EditText mobileInput;
	private EditText codeInput;
	private EditText passwordInput;
	private EditText confirmInput;
	Button nextButton;
	RelativeLayout loadingLayout;

	/**
	 * Trimmed copies of the inputs, written in onClick before a thread starts; the tasks read
	 * these fields rather than the EditTexts, so no view is touched off the UI thread.
	 */
	private String mobile;
	private String mobileCode;
	private String password;
	private String confirmPassword;
	/**
	 * Set only from the "checkMember" field of a successful member lookup, then sent as "id" in
	 * the reset request.
	 */
	private String memberId;

	/**
	 * what-codes sent to messageHandler; each task branch sends one of them, so a maintainer
	 * adding a server outcome must add a matching code here and in the handler.
	 */
	public static final int MSG_MEMBER_LOADED = 0x01;
	public static final int MSG_MEMBER_LOAD_FAILED = 0x02;
	public static final int MSG_MOBILE_CHECK_FAILED = 0x04;
	public static final int MSG_MOBILE_REGISTERED = 0x05;
	public static final int MSG_NETWORK_ERROR = 0x06;
	public static final int MSG_MOBILE_AVAILABLE = 0x07;
	public static final int MSG_PASSWORD_UPDATED = 0x08;
	public static final int MSG_PASSWORD_UPDATE_FAILED = 0x09;
	
	private Button submitButton;

	/**
	 * The handler is a separate class that is handed this fragment.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new FindPasswordPhoneHandler(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View root = inflater.inflate(R.layout.fragment_find_password_phone,
				container, false);
		
		mobileInput = (EditText)root.findViewById(R.id.mobile_input);
		codeInput = (EditText)root.findViewById(R.id.mobile_code_input);
		passwordInput = (EditText)root.findViewById(R.id.password_input);
		confirmInput = (EditText)root.findViewById(R.id.confirm_input);
		nextButton = (Button)root.findViewById(R.id.next_button);
		submitButton = (Button)root.findViewById(R.id.submit_button);
		loadingLayout = (RelativeLayout)root.findViewById(R.id.loading_layout);

		nextButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// The overlay's id matches no case in onClick, so a tap on it is consumed and does
		// nothing, which keeps taps from reaching the form while a request runs.
		loadingLayout.setOnClickListener(this);
		
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onClick(View view) {

		switch(view.getId()) {
		case R.id.next_button:
			
			mobile = mobileInput.getText().toString().trim();

			// Emptiness is checked before format so each case shows its own message; only the
			// number is needed for this step.
			if (TextUtils.isEmpty(mobile)) {
				ToastUtils.show(getActivity(), "手机号不能为空");
				return;
			}

			if (!InputValidator.isMobileNumber(mobile)) {
				ToastUtils.show(getActivity(), "请输入正确的手机号码");
				return;
			}

			loadingLayout.setVisibility(View.VISIBLE);

			new Thread(new CheckMobileTask()).start();
			
			break;
		case R.id.submit_button:
			
			// The number is read again here because the user may have edited it after the next
			// step.
			mobile = mobileInput.getText().toString().trim();
			mobileCode = codeInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			confirmPassword = confirmInput.getText().toString().trim();
			
			if (TextUtils.isEmpty(mobile)) {
				ToastUtils.show(getActivity(), "手机号码不能为空");
				return;
			}
			
			if (!InputValidator.isMobileNumber(mobile)) {
				ToastUtils.show(getActivity(), "请输入正确的手机号码");
				return;
			}
			
			if (TextUtils.isEmpty(mobileCode)) {
				ToastUtils.show(getActivity(), "验证码不能为空");
				return;
			}

			if (TextUtils.isEmpty(password)) {
				ToastUtils.show(getActivity(), "密码不能为空");
				return;
			}

			if (TextUtils.isEmpty(confirmPassword)) {
				ToastUtils.show(getActivity(), "重复密码不能为空");
				return;
			}

			// Both values are compared after trimming, so "abc " and "abc" count as equal.
			if (!password.equals(confirmPassword)) {
				ToastUtils.show(getActivity(), "两次密码输入不一致，请重新输入");
				return;
			}
			
			loadingLayout.setVisibility(View.VISIBLE);

			new Thread(new ResetPasswordTask()).start();

			break;
		}
	}

	/**
	 * Posts the number to checkMobile.action and maps the tip to a code: the server's exact
	 * already-registered text gives MSG_MOBILE_REGISTERED and "success" gives
	 * MSG_MOBILE_AVAILABLE. Any other tip goes in obj with MSG_MOBILE_CHECK_FAILED, and a null
	 * response gives MSG_NETWORK_ERROR.
	 */
	private class CheckMobileTask implements Runnable {

		@Override
		public void run() {
			
			SessionHttpClient client = new SessionHttpClient();
			HashMap<String, String> nvps = new HashMap<String, String>();
			nvps.put("mobile", mobile);
			
			String content = client.postForm(ApiEndpoints.apiBaseUrl + "checkMobile.action", nvps);

			if (content != null) {
				
				String tip = JsonExtractor.getTip(content);
				
				// The match is literal, so any change in the server's wording falls through to
				// MSG_MOBILE_CHECK_FAILED.
				if (tip.equals("此手机号已经被注册过！")) {
					Message message = Message.obtain();
					message.what = MSG_MOBILE_REGISTERED;
					messageHandler.sendMessage(message);
				} else if (tip.equals("success")) {
					Message message = Message.obtain();
					message.what = MSG_MOBILE_AVAILABLE;
					messageHandler.sendMessage(message);
				} else {
					String msg = JsonExtractor.getTip(content);
					Message msgTip = Message.obtain();
					msgTip.what = MSG_MOBILE_CHECK_FAILED;
					msgTip.obj = msg;
					messageHandler.sendMessage(msgTip);
				}
				
				
			} else {
				
				Message message = Message.obtain();
				message.what = MSG_NETWORK_ERROR;
				messageHandler.sendMessage(message);
				
			}
		}

	}
	
	/**
	 * Sends all four inputs plus findtype "1" and memberId as id; "success" gives
	 * MSG_PASSWORD_UPDATED, any other tip is passed in obj with MSG_PASSWORD_UPDATE_FAILED.
	 */
	private class ResetPasswordTask implements Runnable {

		@Override
		public void run() {
			
			SessionHttpClient client = new SessionHttpClient();
			HashMap<String, String> nvps = new HashMap<String, String>();
			nvps.put("mobile", mobile);
			nvps.put("mobileCode", mobileCode);
			nvps.put("password", password);
			nvps.put("confirm_password", confirmPassword);
			nvps.put("findtype", "1");
			nvps.put("id", memberId);
			
			String content = client.postForm(ApiEndpoints.apiBaseUrl + "updateMemberPwd.action", nvps);

			if (content != null) {
				
				// Logs the whole response body.
				Log.i("content", content);
				
				String tip = JsonExtractor.getTip(content);
				
				if (tip.equals("success")) {
					Message message = Message.obtain();
					message.what = MSG_PASSWORD_UPDATED;
					messageHandler.sendMessage(message);
				} else {
					Message msgTip = Message.obtain();
					msgTip.what = MSG_PASSWORD_UPDATE_FAILED;
					msgTip.obj = JsonExtractor.getTip(content);
					messageHandler.sendMessage(msgTip);
				}
				
				
			} else {
				
				Message message = Message.obtain();
				message.what = MSG_NETWORK_ERROR;
				messageHandler.sendMessage(message);
				
			}

		}

	}

	/**
	 * Posted to messageHandler with zero delay each time the user picks a code method in
	 * MobileCodeChoiceDialog.
	 */
	Runnable reloadRunnable = new FindPasswordPhoneCountdownRunnable(this);
	
	/**
	 * Looks up the member by number with mobileCodeType "1"; LoadMemberByAltCodeTask is identical
	 * except for type "2".
	 */
	private class LoadMemberByMobileTask implements Runnable {

		@Override
		public void run() {
			
			SessionHttpClient client = new SessionHttpClient();
			HashMap<String, String> nvps = new HashMap<String, String>();
			nvps.put("findtype", "1");
			nvps.put("mobile", mobile);
			nvps.put("mobileCodeType", "1");
			
			String content = client.postForm(ApiEndpoints.apiBaseUrl + "loadMemberByMorE.action", nvps);

			if (content != null) {
				
				String tip = JsonExtractor.getTip(content);
				
				if (tip.equals("success")) {
					
					String json = JsonExtractor.getData(content);
					String id = JsonExtractor.getJsonField(json, "checkMember");
					// memberId is written before the message is sent, so code handling
					// MSG_MEMBER_LOADED sees the new id.
					memberId = id;
					Log.i("main", json);
					
					Message message = Message.obtain();
					message.what = MSG_MEMBER_LOADED;
					message.obj = json;
					messageHandler.sendMessage(message);
					
				} else {
					
					Message message = Message.obtain();
					message.what = MSG_MEMBER_LOAD_FAILED;
					String code = JsonExtractor.getTip(content);
					Log.i("code", code);
					message.obj = code;
					messageHandler.sendMessage(message);
					
				}
				
				
			} else {
				
				Message message = Message.obtain();
				message.what = MSG_NETWORK_ERROR;
				messageHandler.sendMessage(message);
				
			}

		}

	}
	
	/**
	 * Same request and result handling as LoadMemberByMobileTask, with mobileCodeType "2".
	 */
	private class LoadMemberByAltCodeTask implements Runnable {
		
		@Override
		public void run() {
			
			SessionHttpClient client = new SessionHttpClient();
			HashMap<String, String> nvps = new HashMap<String, String>();
			nvps.put("findtype", "1");
			nvps.put("mobile", mobile);
			nvps.put("mobileCodeType", "2");
			
			String content = client.postForm(ApiEndpoints.apiBaseUrl + "loadMemberByMorE.action", nvps);
			
			if (content != null) {
				
				String tip = JsonExtractor.getTip(content);
				
				if (tip.equals("success")) {
					
					String json = JsonExtractor.getData(content);
					String id = JsonExtractor.getJsonField(json, "checkMember");
					memberId = id;
					Log.i("main", json);
					
					Message message = Message.obtain();
					message.what = MSG_MEMBER_LOADED;
					message.obj = json;
					messageHandler.sendMessage(message);
					
				} else {
					
					Message message = Message.obtain();
					message.what = MSG_MEMBER_LOAD_FAILED;
					String code = JsonExtractor.getTip(content);
					Log.i("code", code);
					message.obj = code;
					messageHandler.sendMessage(message);
					
				}
				
				
			} else {
				
				Message message = Message.obtain();
				message.what = MSG_NETWORK_ERROR;
				messageHandler.sendMessage(message);
				
			}
			
		}
		
	}

	/**
	 * Choice dialog that starts one of the two member lookup tasks; a tap on the background only
	 * dismisses it.
	 */
	class MobileCodeChoiceDialog extends Dialog implements View.OnClickListener {

		public MobileCodeChoiceDialog(Context context, int theme) {
			super(context, theme);
			// Not cancelable, so the back key does not close it; only the background or a choice
			// does.
			setCancelable(false);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_sendsms_choice);

			RelativeLayout background = (RelativeLayout) findViewById(R.id.background_layout);
			Button smsButton = (Button) findViewById(R.id.send_sms_button);
			Button voiceButton = (Button) findViewById(R.id.play_voice_button);

			background.setOnClickListener(this);
			smsButton.setOnClickListener(this);
			voiceButton.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.background_layout:
				dismiss();
				break;
			case R.id.send_sms_button:
				
				// The lookup thread and reloadRunnable start together, without waiting for the
				// server's answer.
				new Thread(new LoadMemberByMobileTask()).start();
				messageHandler.postDelayed(reloadRunnable, 0);
				
				dismiss();
				break;
			case R.id.play_voice_button:
				
				new Thread(new LoadMemberByAltCodeTask()).start();
				messageHandler.postDelayed(reloadRunnable, 0);
				
				dismiss();
				break;
			}

		}

	}
}
