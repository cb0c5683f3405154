/*
 * Shows a status text when the launching intent carries a non-empty "paypassword" extra; otherwise
 * the layout's own text stays. Next opens RechargeSuccessActivity through ActivityNavigator and
 * keeps this screen open. Back opens RechargePhoneNewActivity and finishes this screen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvilix.mclient.utils.ActivityNavigator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RechargePayPasswordNewActivity extends Activity implements
		OnClickListener {

	private static final String TAG = "RechargePayPasswordNewActivity";

	@ViewInject(R.id.titlebar_back)
	private LinearLayout backLayout;
	@ViewInject(R.id.tvInfo)
	private TextView statusView;
	@ViewInject(R.id.tvRegisterNext)
	private TextView submitView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge_pay_password_new);
		ViewUtils.inject(this);
		showPasswordStatus();
		bindListeners();
	}

	private void showPasswordStatus() {
		// getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
		// like "", so both cases skip the update.
		String paypassword = getIntent().getStringExtra("paypassword");
		if(!TextUtils.isEmpty(paypassword)) {
			statusView.setText("支付密码已设置");
		}
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		submitView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			startActivity(new Intent(this, RechargePhoneNewActivity.class));
			finish();
			break;
		case R.id.tvRegisterNext:
			// Unlike the back branch, this branch does not call finish, so this screen stays
			// beneath the one it opens.
			ActivityNavigator.openActivity(this, RechargeSuccessActivity.class);
			break;
		default:
			break;
		}
	}

}
