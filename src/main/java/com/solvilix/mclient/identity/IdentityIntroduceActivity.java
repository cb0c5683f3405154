/*
 * Entry page of identity verification. onCreate copies status, income and three step flags from
 * the intent, where 0 means not done and a missing extra also reads as 0. The start button opens
 * the first unfinished step in the order ID card, phone, pay password, and passes on the extras
 * that step and its successors read. For example, idcardflag 1 and phoneflag 0 open
 * PhoneIdentityActivity with income and paypasswordflag.
 */
package com.solvilix.mclient.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solvilix.mclient.R;

/**
 * 身份认证介绍页面: 按 身份证 -> 手机 -> 支付密码 的顺序进入第一个未完成的认证步骤.
 * 标志 0 表示该步骤未完成, 1 表示已完成.
 */
public class IdentityIntroduceActivity extends Activity implements
		OnClickListener {

	private TextView backView;
	private Button startButton;

	private String status;
	private String income;
	private int idCardFlag;
	private int phoneFlag;
	private int payPasswordFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_identity_introduce);

		status = getIntent().getStringExtra("status");
		income = getIntent().getStringExtra("income");
		// Defaulting to 0 means a caller that omits a flag sends the user into that step.
		idCardFlag = getIntent().getIntExtra("idcardflag", 0);
		phoneFlag = getIntent().getIntExtra("phoneflag", 0);
		payPasswordFlag = getIntent().getIntExtra("paypasswordflag", 0);

		backView = (TextView) findViewById(R.id.identity_introduce_back);
		startButton = (Button) findViewById(R.id.identity_start_button);
		backView.setOnClickListener(this);
		startButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.identity_introduce_back:
			finish();
			overridePendingTransition(R.anim.back_enter,
					R.anim.activity_close_exit);
			break;
		case R.id.identity_start_button:
			Intent intent = null;
			if (idCardFlag == 0) {
				intent = new Intent(this, IdCardAuthenticationActivity.class);
				intent.putExtra("status", status);
				intent.putExtra("income", income);
				intent.putExtra("phoneflag", phoneFlag);
				intent.putExtra("paypasswordflag", payPasswordFlag);
			} else if (phoneFlag == 0) {
				intent = new Intent(this, PhoneIdentityActivity.class);
				intent.putExtra("income", income);
				intent.putExtra("paypasswordflag", payPasswordFlag);
			} else if (payPasswordFlag == 0) {
				intent = new Intent(this, PayPasswordAuthenticationActivity.class);
				intent.putExtra("income", income);
			}
			// With all three flags non-zero, intent stays null and no step opens.
			if (intent != null) {
				startActivity(intent);
			}
			// The page finishes in every branch, so leaving the next step does not come back here.
			finish();
			break;
		default:
			break;
		}
	}
}
