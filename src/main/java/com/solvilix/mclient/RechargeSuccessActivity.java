/*
 * Offers two ways out, and both start an explicit screen and then finish this one: next opens
 * RechargeBankActivity, and back opens RechargePayPasswordActivity.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RechargeSuccessActivity extends Activity implements OnClickListener {

	private static final String TAG = "RechargeSuccessActivity";

	@ViewInject(R.id.titlebar_back)
	private LinearLayout backLayout;
	@ViewInject(R.id.tvRegisterNext)
	private TextView submitView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge_success);
		ViewUtils.inject(this);
		prepareData();
		bindListeners();
	}

	private void prepareData() {
		
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		submitView.setOnClickListener(this);
	}

	private void showToast(String toastName) {
		Toast.makeText(getApplicationContext(), toastName, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Each branch finishes this activity, so neither target screen has it underneath on the back
	 * stack. Taps on any other view id fall through to default and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			// The back control opens a new RechargePayPasswordActivity rather than returning to an
			// earlier instance, so that screen starts with empty fields.
			startActivity(new Intent(RechargeSuccessActivity.this,
					RechargePayPasswordActivity.class));
			finish();
			break;
		case R.id.tvRegisterNext:
			startActivity(new Intent(RechargeSuccessActivity.this,
					RechargeBankActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

}
