/*
 * Shows the mobile number from the launching intent with its middle digits hidden. Next starts a
 * RechargeNewStatInfoThread for this activity and keeps it in submitThread, which stops a second
 * tap from overlapping a running request. Back opens RechargeNotSetInfoActivity and finishes this
 * screen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RechargePhoneNewActivity extends Activity implements OnClickListener {
	
	private static final String TAG = "RechargePhoneNewActivity";
	@ViewInject(R.id.titlebar_back)
	private LinearLayout backLayout;
	@ViewInject(R.id.tvInfo)
	private TextView maskedPhoneView;
	@ViewInject(R.id.tvRegisterNext)
	private TextView submitView;
	
	Handler handler = new RechargePhoneNewHandler(this);
	/**
	 * Null until the first next tap; afterwards it holds the latest request thread.
	 */
	private RechargeNewStatInfoThread submitThread;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge_pay_password_new);
		ViewUtils.inject(this);
		showMaskedPhone();
		bindListeners();
	}

	/**
	 * Keeps characters 0–3, replaces 4–7 with "XXXX" and appends everything from index 8, so
	 * "13812345678" becomes "1381XXXX678". A non-empty extra needs at least 8 characters for
	 * substring(8); a null or empty extra leaves the view untouched.
	 */
	private void showMaskedPhone() {
		String mobile = getIntent().getStringExtra("mobile");
		if(!TextUtils.isEmpty(mobile)) {
			String maskedString = mobile.substring(0, 4);
			String lastString = mobile.substring(8);
			maskedPhoneView.setText(maskedString + "XXXX" + lastString);
		}
		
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
			startActivity(new Intent(this, RechargeNotSetInfoActivity.class));
			finish();
			break;
		case R.id.tvRegisterNext:
			// Starts a request only when no earlier one is still running.
			if (submitThread == null || !submitThread.isAlive()) {
				submitThread = new RechargeNewStatInfoThread(this);
				submitThread.start();
			}
			break;
		default:
			break;
		}
	}
	
}
