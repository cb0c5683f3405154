/*
 * Shows the investment-failure reminder screen, whose only handled action is the back control:
 * tapping it opens HomeActivity and finishes this activity.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 失败提醒
 * 
 */
public class InvestFailureActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_loan_invest_failure_remind);
		ViewUtils.inject(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * Declared after onCreate but filled by ViewUtils.inject, which runs before setOnClickListener
	 * uses it.
	 */
	@ViewInject(R.id.ll_return_back)
	private LinearLayout backButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_return_back:
			ActivityNavigator.openActivity(InvestFailureActivity.this,
					HomeActivity.class);
			finish();
			break; 
		}
	}

}
