/*
 * Shows this month's account figures: income, expense, balance, invested, interest, repaid,
 * receivable and overdue. onCreate injects the views, wires the back button, shows the loading
 * overlay and starts an AccountMonthDetailLoader with this activity. The text fields and the
 * overlay are package-visible, so classes that hold this activity can fill them. Back opens
 * AccoutThisMonthActivity and finishes this one.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.utils.ActivityNavigator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AccountThisMonthDetailActivity extends Activity implements
		View.OnClickListener {
	
	protected static final String TAG = "AccountThisMonthDetailActivity";

	@ViewInject(R.id.backLayout)
	private LinearLayout backLayout;
	@ViewInject(R.id.monthIncomeText)
	TextView monthIncomeText;
	@ViewInject(R.id.monthExpenseText)
	TextView monthExpenseText;
	@ViewInject(R.id.monthBalanceText)
	TextView balanceText;
	@ViewInject(R.id.investText)
	TextView investText;
	@ViewInject(R.id.interestText)
	TextView interestText;
	@ViewInject(R.id.repaidText)
	TextView repaidText;
	@ViewInject(R.id.receivableText)
	TextView receivableText;
	@ViewInject(R.id.overdueText)
	TextView overdueText;
	@ViewInject(R.id.monthLoadingLayout)
	RelativeLayout loadingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_thismonth_detail);
		ViewUtils.inject(this);

		backLayout.setOnClickListener(this);
		loadData();
	}

	private void loadData() {
		// The overlay is shown before the loader starts so it covers the screen while data loads;
		// nothing in this class hides it again.
		loadingLayout.setVisibility(View.VISIBLE);
		new AccountMonthDetailLoader(AccountThisMonthDetailActivity.this)
				.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			ActivityNavigator.startActivity(AccountThisMonthDetailActivity.this,
					AccoutThisMonthActivity.class);
			// Finishing after navigating keeps this screen from staying under the one just opened.
			finish();
			break;
		}
	}

}
