/*
 * Screen for buying a transferred claim, set up from the launching intent's extras. initViews
 * reads the extras and finds the views, and it must run before onCreate fills the text fields from
 * them. A mode of "1", "3" or "4" then decides which layouts are hidden. On submit, onClick
 * validates the inputs for the current mode and keeps the first failure in errorMessage; with no
 * failure it starts BuyClaimSubmitTask, otherwise it shows the message. Tapping the captcha view
 * reloads it through CaptchaFetchTask.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.utils.identifyingcode.CheckView;

import java.util.HashMap;

/**
 * 购买债权Activity
 */
public class BuyClaimAcitivity extends Activity implements View.OnClickListener {

	private LinearLayout backLayout;

	// 组件
	private TextView nextCollectDateView, formatToCollectView,
			upsetPriceView, dsbjAmountView, canBeUsedView, submitButton,
			dsbjView;
	EditText amountInput, payPasswordInput, captchaInput;

	// 输入的数据
	String tenderId, mode, formatDsbj, ownerId;
	/**
	 * errorMessage must be null before each submit check, so onClick resets it after showing the
	 * toast and the next tap starts clean.
	 */
	private String userId, errorMessage = null, nextCollectDate, canBeUsed,
			formatToCollectMoney, formatUpsetprice;

	HashMap<String, String> paramsMap, resultMap;

	private SharedPreferences configPrefs;
	private Bundle extras;

	// 验证码：
	CheckView captchaView;
	ProgressBar progressBar;
	private LinearLayout depositLayout, auctionLayout, verifyLayout;
	LinearLayout footerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// 默认隐藏软键盘
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Placed before setContentView, since window features cannot be requested once the content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_buyclaim);

		initViews();

		// 加载获取验证码
		loadCaptcha();
		// 初始化数据
		nextCollectDateView.setText(nextCollectDate);
		formatToCollectView.setText(formatToCollectMoney);
		canBeUsedView.setText(canBeUsed);
		dsbjView.setText(formatDsbj);

		// mode comes from the "mode" extra and is trimmed before every comparison, so the
		// launching intent must supply it.
		if (TextUtils.equals("1", mode.trim())) {
			depositLayout.setVisibility(View.GONE);
			upsetPriceView.setText(formatUpsetprice);

		} else if (TextUtils.equals("4", mode.trim())) {
			depositLayout.setVisibility(View.GONE);
			verifyLayout.setVisibility(View.GONE);
			depositLayout.setVisibility(View.GONE);

			// In mode "4" the amount field is reused for a different entry, so only its hint
			// changes.
			amountInput.setHint("密转码");

		} else if (TextUtils.equals("3", mode.trim())) {
			verifyLayout.setVisibility(View.GONE);
			auctionLayout.setVisibility(View.GONE);

			dsbjAmountView.setText(formatDsbj);
		}
	}

	private void initViews() {
		extras = getIntent().getExtras();
		ownerId = extras.getString("uid");
		tenderId = extras.getString("tid");
		mode = extras.getString("mode");
		nextCollectDate = extras.getString("nextCollectDate");
		formatDsbj = extras.getString("formatDsbj");
		formatToCollectMoney = extras.getString("formatToCollectMoney");
		formatUpsetprice = extras.getString("formatUpsetprice");
		canBeUsed = extras.getString("canbeused");

		auctionLayout = (LinearLayout) findViewById(R.id.ll_layout_buyclaim_auction);
		depositLayout = (LinearLayout) findViewById(R.id.ll_layout_buyclaim_deposit);
		nextCollectDateView = (TextView) findViewById(R.id.tv_buyclaim_nextCollectDate);
		dsbjView = (TextView) findViewById(R.id.tv_buyclaim_formatDsbj);
		formatToCollectView = (TextView) findViewById(R.id.tv_buyclaim_formatToCollect);
		upsetPriceView = (TextView) findViewById(R.id.tv_buyclaim_upsetPrice);
		dsbjAmountView = (TextView) findViewById(R.id.tv_buyclaim_dsbjamount);
		canBeUsedView = (TextView) findViewById(R.id.tv_buyclaim_canbeused);
		submitButton = (TextView) findViewById(R.id.tv_buyclaim_submit);
		amountInput = (EditText) findViewById(R.id.et_buyclaim_depositamount);
		payPasswordInput = (EditText) findViewById(R.id.et_buyclaim_paypassword);
		backLayout = (LinearLayout) findViewById(R.id.ll_buyclaim_back);

		// 验证码
		progressBar = (ProgressBar) findViewById(R.id.pb_buyclaim_verify_img);
		captchaView = (CheckView) findViewById(R.id.cv_buyclaim_verify_img);
		captchaInput = (EditText) findViewById(R.id.et_buyclaim_verify_input);


		verifyLayout = (LinearLayout) findViewById(R.id.ll_layout_buyclaim_verify);

		footerLayout = (LinearLayout) findViewById(R.id.ll_buyclaim_footer);

		submitButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);

		captchaView.setOnClickListener(this);

		configPrefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		userId = configPrefs.getString("userid", "nouserdata");
		// A missing "userid" in the "config" preferences yields the "nouserdata" default, which
		// opens LoginActivity. This activity is not finished and keeps setting up.
		if (TextUtils.equals(userId, "nouserdata")) {
			ActivityNavigator.open(BuyClaimAcitivity.this, LoginActivity.class);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_buyclaim_back:
			finish();
			break;

		case R.id.cv_buyclaim_verify_img:
			loadCaptcha();
			break;

		case R.id.tv_buyclaim_submit:
			// Each mode runs its own if-else chain, so only the first failed check is reported. A
			// mode other than "1", "4" or "3" skips validation and goes straight to submit.
			if (TextUtils.equals("1", mode.trim())) {
				if (TextUtils.equals("", amountInput.getText().toString())) {
					errorMessage = "竞拍金额不能为空";
				} else if (TextUtils
						.equals("0", amountInput.getText().toString())) {
					errorMessage = "竞拍金额不能为0";
				} else if (amountInput.getText().toString().indexOf(" ") != -1) {
					errorMessage = "竞拍金额不能包含空格，请重新输入";
				} else if (TextUtils.equals("0", amountInput.getText())) {
					errorMessage = "竞拍金额不能为0";
				} else if (!isNumeric(amountInput.getText().toString())) {
					errorMessage = "竞拍金额格式不正确，请重新输入";
				} else if (Double.valueOf(amountInput.getText().toString()) < Double
						.valueOf(formatUpsetprice)) {
					errorMessage = "竞拍金额不能小于等于当前出价";

				} else if (Double.valueOf(amountInput.getText().toString()) > Double
						.valueOf(formatToCollectMoney)) {
					errorMessage = "竞拍金额不能大于待收本息";

				} else if (TextUtils.equals("",
						payPasswordInput.getText().toString())) {
					errorMessage = "请输入支付密码";
				} else if (TextUtils
						.equals("", captchaInput.getText().toString())) {
					errorMessage = "请输入验证码";
				}
			} else if (TextUtils.equals("4", mode.trim())) {
				if (TextUtils
						.equals("", amountInput.getText().toString())) {
					errorMessage = "密转码不能为空";
				} else if (TextUtils.equals("",
						payPasswordInput.getText().toString())) {
					errorMessage = "请输入支付密码";
				} else if (TextUtils
						.equals("", captchaInput.getText().toString())) {
					errorMessage = "请输入验证码";
				}
			} else if (TextUtils.equals("3", mode.trim())) {
				// Mode "3" has no amount entry; it compares the usable balance with formatDsbj, so
				// "80" against "100" fails.
				if (Double.valueOf(canBeUsed) < Double.valueOf(formatDsbj)) {
					errorMessage = "金额不足";
				} else if (TextUtils.equals("",
						payPasswordInput.getText().toString())) {
					errorMessage = "请输入支付密码";
				} else if (TextUtils
						.equals("", captchaInput.getText().toString())) {
					errorMessage = "请输入验证码";
				}
			}
			if (errorMessage == null) {
				submitAuctionRecord();
			} else {
				ToastUtils.show(BuyClaimAcitivity.this, errorMessage);
				errorMessage = null;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 加载验证码
	 */
	public void loadCaptcha() {
		CaptchaFetchTask fetchCaptchaTask = new CaptchaFetchTask(this);
		// The task receives only the relative path. Every tap on the captcha view starts a new
		// task.
		fetchCaptchaTask.execute("randCode.action");
	}

	/**
	 * 向服务器提交竞拍记录
	 */
	public void submitAuctionRecord() {
		BuyClaimSubmitTask buyClaimSubmitTask = new BuyClaimSubmitTask(this);
		// Runs only after onClick's checks for the current mode pass. The task is given this
		// activity and a relative path.
		buyClaimSubmitTask.execute("account/addAuctionRecord.action");
	}

	/**
	 * Accepts anything Double.valueOf parses, such as "12.5" or "1e3". A NumberFormatException
	 * means the text is not a number.
	 */
	private static boolean isNumeric(String text) {
		try {
			Double.valueOf(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
