/*
 * Runs an email-based password reset in two steps. The send-code button checks the email, shows
 * the progress overlay and runs LoadMemberTask on a new thread; that task posts to
 * loadMemberByMorE.action and stores memberId from the response data's "checkMember" field. The
 * reset button checks all four inputs and runs ResetPasswordTask, which posts them with memberId
 * to updateMemberPwd.action. Both tasks report their outcome to FindPasswordEmailHandler by
 * message code. The input fields are shared between the UI thread and the workers, and memberId is
 * only set by a successful lookup, so the lookup must come before the reset.
 */
package com.solvilix.mclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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

public class FindPasswordEmailFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * These are the message codes the tasks send: 1 and 2 for the lookup outcome, 6 for a missing
	 * response from either task, and 8 and 9 for the reset outcome.
	 */
	public static final int STATUS_EMAIL_FOUND = 1;
	public static final int STATUS_EMAIL_ERROR = 2;
	public static final int MSG_NETWORK_ERROR = 6;
	public static final int MSG_RESET_START = 7;
	public static final int MSG_RESET_SUCCESS = 8;
	public static final int MSG_RESET_ERROR = 9;
	
	Button sendCodeButton;
	private Button submitButton;
	
	RelativeLayout progressLayout;
	RelativeLayout emailLayout;
	private EditText emailInput;
	private EditText codeInput;
	private EditText passwordInput;
	private EditText confirmInput;
	
	private String email;
	private String emailCode;
	private String password;
	private String confirmPassword;
	/**
	 * Written by LoadMemberTask on its worker thread and read by ResetPasswordTask, which sends it
	 * as "id".
	 */
	private String memberId;
	
	Handler handler = new FindPasswordEmailHandler(this);
	Runnable delayedRunnable = new FindPasswordEmailCountdownRunnable(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.fragment_find_password_email, container, false);
		emailInput = (EditText) contentView.findViewById(R.id.email_input);
		codeInput = (EditText) contentView.findViewById(R.id.code_input);
		passwordInput = (EditText) contentView.findViewById(R.id.password_input);
		confirmInput = (EditText) contentView.findViewById(R.id.password_confim_input);
		sendCodeButton = (Button) contentView.findViewById(R.id.btn_send_code);
		submitButton = (Button) contentView.findViewById(R.id.btn_reset_password);
		progressLayout = (RelativeLayout) contentView.findViewById(R.id.progress_layout);
		emailLayout = (RelativeLayout) contentView.findViewById(R.id.email_layout);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		progressLayout.setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send_code:
			// Trimming first means an input of only spaces fails the empty check.
			email = emailInput.getText().toString().trim();
			if (TextUtils.isEmpty(email)) {
				ToastUtils.showToast(getActivity(), "邮箱号码不能为空");
				return;
			}
			if(!InputValidator.isEmail(email)){
				ToastUtils.showToast(getActivity(), "请输入正确的邮箱号码");
				return;
			}
			// The overlay is shown before the thread starts, so it covers the form until the
			// handler receives a result.
			progressLayout.setVisibility(View.VISIBLE);
			new Thread(new LoadMemberTask()).start();
			break;
		case R.id.btn_reset_password:
			// The email is read again here instead of reusing the send-code value, so an edit made
			// between the two steps is picked up.
			email = emailInput.getText().toString().trim();
			emailCode = codeInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			confirmPassword = confirmInput.getText().toString().trim();
			if (TextUtils.isEmpty(email)) {
				ToastUtils.showToast(getActivity(), "邮箱号码不能为空");
				return;
			}
			if(!InputValidator.isEmail(email)){
				ToastUtils.showToast(getActivity(), "请输入正确的邮箱号码");
				return;
			}
			// The checks stop at the first failing rule, so, for example, an empty code is
			// reported even if the passwords also differ.
			if (TextUtils.isEmpty(emailCode)) {
				ToastUtils.showToast(getActivity(), "验证码不能为空");
				return;
			}
			if (TextUtils.isEmpty(password)) {
				ToastUtils.showToast(getActivity(), "密码不能为空");
				return;
			}
			if (TextUtils.isEmpty(confirmPassword)) {
				ToastUtils.showToast(getActivity(), "重复密码不能为空");
				return;
			}
			// The comparison uses the trimmed values, so "abc " and "abc" count as equal.
			if (!password.equals(confirmPassword)) {
				ToastUtils.showToast(getActivity(), "两次密码输入不一致，请重新输入");
				return;
			}
			progressLayout.setVisibility(View.VISIBLE);
			new Thread(new ResetPasswordTask()).start();
			break;
		// Registering a listener makes the overlay clickable, so it consumes taps while visible,
		// and this branch ignores them.
		case R.id.progress_layout:
			break;
		default:
			break;
		}
	}
	
	private class LoadMemberTask implements Runnable {
		@Override
		public void run() {
			SessionHttpClient httpClient = new SessionHttpClient();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("findtype", "1");
			params.put("email", email);
			String url = ApiEndpoints.apiBaseUrl +"loadMemberByMorE.action";
			String result = httpClient.postForm(url, params);
			// A null result is reported as a network error. A tip of "success" sends
			// STATUS_EMAIL_FOUND with the raw data JSON as obj, and any other tip is sent as obj
			// with STATUS_EMAIL_ERROR.
			if (result != null) {
				if (JsonExtractor.getTip(result).equals("success")) {
					String data = JsonExtractor.getData(result);
					// memberId is assigned before the message is sent, so the handler and a later
					// reset see it.
					memberId = JsonExtractor.getJsonField(data, "checkMember");
					Message msg = Message.obtain();
					msg.what = STATUS_EMAIL_FOUND;
					msg.obj = data;
					handler.sendMessage(msg);
				}else {
					Message msg = Message.obtain();
					msg.what = STATUS_EMAIL_ERROR;
					msg.obj = JsonExtractor.getTip(result);
					handler.sendMessage(msg);
				}
			} else {
				Message msg = Message.obtain();
				msg.what = MSG_NETWORK_ERROR;
				handler.sendMessage(msg);
			}
		}
	}
	
	private class ResetPasswordTask implements Runnable {
		
		@Override
		public void run() {
			SessionHttpClient httpClient = new SessionHttpClient();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("email", email);
			params.put("emailcode", emailCode);
			params.put("password", password);
			params.put("confirm_password", confirmPassword);
			params.put("findtype", "1");
			// This is the id from the last successful lookup.
			params.put("id", memberId);
			String url = ApiEndpoints.apiBaseUrl +"updateMemberPwd.action";
			String result = httpClient.postForm(url, params);
			// The outcome branches mirror the lookup's: null leads to MSG_NETWORK_ERROR, "success"
			// to MSG_RESET_SUCCESS, and any other tip is sent as obj with MSG_RESET_ERROR.
			if (result != null) {
				if (JsonExtractor.getTip(result).equals("success")) {
					Message msg = Message.obtain();
					msg.what = MSG_RESET_SUCCESS;
					handler.sendMessage(msg);
				}else {
					Message msg = Message.obtain();
					msg.what = MSG_RESET_ERROR;
					msg.obj = JsonExtractor.getTip(result);
					handler.sendMessage(msg);
				}
			} else {
				Message msg = Message.obtain();
				msg.what = MSG_NETWORK_ERROR;
				handler.sendMessage(msg);
			}
		}	
	}
}
