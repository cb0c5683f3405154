/*
 * Shows the user's account figures. onCreate binds the views and starts UserBuyStatisticsThread.
 * The handler, built with this activity, is the path by which results reach bindAccount.
 * bindAccount copies every value from the UserAccount into fields, queues refreshTask, and fills
 * counts with "0" and amounts with "0.00" when empty. Non-empty amounts are formatted to two
 * decimals. Total money and principal are not written there; refreshTask, an
 * AccountAmountAnimator, runs 50 ms later on the handler and can read the stored values and the
 * two package-visible views.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvilix.mclient.bean.UserAccount;

import java.text.DecimalFormat;

/**
 * 账户详情Activity
 */
public class UserAccountDetailActivity extends Activity implements
		View.OnClickListener {

	private LinearLayout backLayout;

	private final static int MSG_LOAD_DONE = 1;
	private final static int MSG_LOAD_FAILED = 2;
	private final static int MSG_REFRESH = 3;

	private String strYesterdayInter;

	private TextView loanNumView;
	private TextView dueingNumView;
	private TextView yesterdayInterView;

	/**
	 * Package-visible, unlike the other views, and not written by bindAccount.
	 */
	TextView totalMoneyView;
	TextView dueingPrincipalView;

	private TextView dueingSumView;

	private String loanNum;
	private String dueingNum;
	private String yesterdayInter;
	private String dueingInter;

	private String dueingSumAmount;
	private String dueingPrincipal;
	private String totalMoney;

	/**
	 * Package-visible copies of the loan totals, set in bindAccount but not displayed by it.
	 */
	String loanSumAmount;
	String loanSumInter;

	/**
	 * Built with this activity so results delivered to it can call back into methods such as
	 * bindAccount.
	 */
	Handler handler = new UserAccountDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_account_detail);

		initViews();
		loadAccount();
	}

	private void loadAccount() {
		new UserBuyStatisticsThread(this).start();
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.ll_accountdetail_back);
		totalMoneyView = (TextView) findViewById(R.id.tv_accountdetail_totalmoney);
		dueingPrincipalView = (TextView) findViewById(R.id.tv_accountdetail_money);
		loanNumView = (TextView) findViewById(R.id.tv_accountdetail_loannum);
		dueingNumView = (TextView) findViewById(R.id.tv_accountdetail_dueingnum);
		yesterdayInterView = (TextView) findViewById(R.id.tv_lastday_profit);
		dueingSumView = (TextView) findViewById(R.id.tv_accountdetail_dueingsum);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_accountdetail_back:
			finish();
			break;
		}
	}

	void bindAccount(UserAccount account) {
		dueingSumAmount = account.getDueingSumAmount();
		dueingPrincipal = account.getDueingPrincipal();
		totalMoney = account.getTotalMoney();
		dueingInter = account.getDueingInter();
		loanSumAmount = account.getLoanSumAmount();
		loanSumInter = account.getLoanSumInter();

		loanNum = account.getLoanNum();
		dueingNum = account.getDueingNum();
		dueingInter = account.getDueingInter();
		yesterdayInter = account.getYesterdayInter();
		strYesterdayInter = account.getStrYesterdayInter();

		// Queued before the text views are filled, but it runs at least 50 ms later, after every
		// field above has been stored.
		scheduleRefresh();

		// An empty or null count is shown as "0" instead of blank.
		if (TextUtils.isEmpty(loanNum)) {
			loanNumView.setText("0");
		} else {
			loanNumView.setText(loanNum);
		}
		if (TextUtils.isEmpty(dueingNum)) {
			dueingNumView.setText("0");
		} else {
			dueingNumView.setText(dueingNum);
		}

		if (TextUtils.isEmpty(yesterdayInter)) {
			yesterdayInterView.setText("0.00");
		} else {

			yesterdayInterView.setText(formatMoney(yesterdayInter));
		}
		if (TextUtils.isEmpty(dueingSumAmount)) {
			dueingSumView.setText("0.00");
		} else {
			dueingSumView.setText(formatMoney(dueingSumAmount));
		}
	}

	/**
	 * 格式化金额，保留2位小数
	 */
	String formatMoney(String str) {
		// Text that isn't a number throws NumberFormatException here, which this method doesn't
		// catch.
		double value = Double.parseDouble(str);
		// Always two decimals: "1234.5" becomes "1234.50". DecimalFormat rounds half-even, so
		// 0.125 becomes "0.12".
		String money = new DecimalFormat("0.00").format(value);
		return String.valueOf(money);
	}

	private void scheduleRefresh() {
		handler.postDelayed(refreshTask, 50L);
	}

	/**
	 * Package-visible and starting at zero; nothing in this class changes them.
	 */
	double dueingSumValue = 0.00;
	double totalMoneyValue = 0.00;

	/**
	 * Created with this activity and posted by scheduleRefresh.
	 */
	Runnable refreshTask = new AccountAmountAnimator(this);

}
