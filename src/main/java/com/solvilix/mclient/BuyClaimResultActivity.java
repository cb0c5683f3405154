/*
 * Shows the outcome of a claim purchase from the optional "result" extra. No value means success;
 * any value is shown as the failure reason, together with a failure icon. The back layout, the
 * result button and the hardware back key all call navigateToDebtCession instead of simply
 * finishing.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 购买债权结果界面
 */
public class BuyClaimResultActivity extends Activity implements View.OnClickListener {

	private ImageView statusIcon;
	private TextView successTitle, failReasonView, actionView;
	private LinearLayout backLayout;
	private String result;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_buyclaim_result);

		initViews();
	}


	/**
	 * 初始化各控件
	 */
	private void initViews() {
		// If the intent has no extras, getExtras() returns null and the call throws. The empty
		// catch leaves result null, so the success layout is shown.
		try {
			result = getIntent().getExtras().getString("result");
		} catch (Exception e) {
		}
		statusIcon = (ImageView) findViewById(R.id.iv_buyclaim_result_icon);
		successTitle = (TextView) findViewById(R.id.tv_buyclaim_result_title);
		failReasonView = (TextView) findViewById(R.id.tv_buyclaim_result_reason);
		actionView = (TextView) findViewById(R.id.tv_buyclaim_result_button);

		backLayout = (LinearLayout) findViewById(R.id.ll_buyclaim_result_back);

		actionView.setOnClickListener(this);

		backLayout.setOnClickListener(this);

		if (result == null) {	//竞标成功
			failReasonView.setVisibility(View.GONE);
		} else {
			successTitle.setVisibility(View.GONE);
			actionView.setVisibility(View.GONE);
			statusIcon.setImageResource(R.drawable.buyclaim_fail);	//失败图标
			failReasonView.setText("失败原因：" + result);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_buyclaim_result_back:
				navigateToDebtCession();
				break;
			case R.id.tv_buyclaim_result_button:	//返回按钮，返回到转让列表页
				navigateToDebtCession();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled here and consumed. Repeated key events and other
		// keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			navigateToDebtCession();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void navigateToDebtCession() {
		Intent intent = new Intent(this, DebtCessionActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, if a DebtCessionActivity is already in the task, the
		// activities above it, this one included, are removed.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	//清空回退列表
		startActivity(intent);
	}

}
