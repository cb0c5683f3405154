/*
 * Shows a choice screen. On click it opens either the debt transfer detail page or the debt
 * transfer page through ActivityNavigator, then finishes so the choice screen does not stay on the
 * back stack.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.solvilix.mclient.utils.ActivityNavigator;

/**
 * 选择进入债权转让页面或其详情页
 * 
 */
public class DebtCessionChoiceActivity extends Activity implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_account_debt_cession_choice);
		
		// Only rightLayout is registered here. The debtTransferBtn branch runs only for clicks
		// that reach this listener some other way.
		findViewById(R.id.rightLayout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.debtTransferBtn:
			ActivityNavigator.navigateTo(this, DebtCessionDetailActivity.class);
			this.finish();
			break;
		case R.id.rightLayout:
			ActivityNavigator.navigateTo(this, DebtCessionActivity.class);
			this.finish();
			break;
		}
	}
}
