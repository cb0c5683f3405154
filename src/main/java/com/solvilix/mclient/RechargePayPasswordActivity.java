/*
 * Sets a payment password from two fields. The password must be 6 to 16 non-whitespace characters,
 * and the confirmation must match it exactly, before RechargePayPasswordThread is started with it.
 * The checks run in a fixed order, so only the first problem found is reported. Back opens
 * RechargePhoneNewActivity and finishes this screen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RechargePayPasswordActivity extends Activity implements
		OnClickListener {

	private static final String TAG = "RechargePayPasswordActivity";

	@ViewInject(R.id.titlebar_back)
	private LinearLayout backLayout;
	@ViewInject(R.id.edtPayPassword)
	private EditText payPasswordEdit;
	@ViewInject(R.id.edtConfirmPassword)
	private EditText confirmPasswordEdit;
	@ViewInject(R.id.tvRegisterNext)
	TextView submitView;
	
	SharedPreferences preferences;

	private Handler handler = new RechargePayPasswordHandler(this);
	
	/**
	 * Anchored at both ends, so the whole string must be 6 to 16 non-whitespace characters:
	 * "abc123" passes, while "abc 123" fails on its inner space and "abc12" fails as too short.
	 */
	private String PASSWORD_REGEX = "^\\S{6,16}$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge_pay_password);
		ViewUtils.inject(this);
		prepareData();
		bindListeners();
	}

	private void prepareData() {
		preferences = getSharedPreferences("config", MODE_PRIVATE);
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		submitView.setOnClickListener(this);
	}

	final void showToast(String toastName) {
		Toast.makeText(getApplicationContext(), toastName, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			startActivity(new Intent(this, RechargePhoneNewActivity.class));
			finish();
			break;
		case R.id.tvRegisterNext:
			// Each failed check re-enables the button; after a submit, the thread's answer does.
			submitView.setClickable(false);
			// Trimming both fields first means outer spaces are dropped before any check, so "
			// abc123 " is tested and compared as "abc123".
			String payPassword = payPasswordEdit.getText().toString().trim();
			String confirmPassword = confirmPasswordEdit.getText().toString().trim();
			if(TextUtils.isEmpty(payPassword)) {
				showToast("支付密码不能为空");
				submitView.setClickable(true);
			}else if(!payPassword.matches(PASSWORD_REGEX)) {
				showToast("请输入6-16字符的支付密码");
				submitView.setClickable(true);
			} else if (TextUtils.isEmpty(confirmPassword)) {
				showToast("确认密码不能为空");
				submitView.setClickable(true);
			} else if (!payPassword.equals(confirmPassword)) {
				showToast("两次密码不一致");
				submitView.setClickable(true);
			} else {
				// The thread opens the success screen, and this one finishes, only on success.
				new RechargePayPasswordThread(this, payPassword).start();
			}
			break;
		default:
			break;
		}
	}

}
