/*
 * Shows an order screen that buys a product in whole units of a fixed price, then validates the
 * entry and starts a background purchase request. onCreate injects the views and runs loadData,
 * which reads the unit price and activity flags from the "config" preferences and the term, rate,
 * remaining amount and balance from the Intent extras. Background tasks for the record details,
 * the captcha, submission and the alternative payment thread each receive this activity. onClick
 * checks the form against state that loadData sets: captchaCode, protocolAccepted, price,
 * balanceValue and needAmountValue. Experience mode, where the "experience" extra is "1", locks
 * the amount and posts to a different action.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.activity.FindBackPayPassWordActivity;
import com.solvilix.mclient.bean.GouMaiZiGe;
import com.solvilix.mclient.bean.RechargeNewInfo1;
import com.solvilix.mclient.bean.VerifyNewInfo;
import com.solvilix.mclient.utils.ActivityLauncher;
import com.solvilix.mclient.utils.TextJoiner;
import com.solvilix.mclient.utils.ToastHelper;
import com.solvilix.mclient.utils.identifyingcode.CheckView;
import com.solvilix.mclient.view.ConfirmDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class InvestFinalYiCunBaoActivity extends Activity implements
		View.OnClickListener {
	protected static final int flagValue = 1;
	String tenderId;
	@ViewInject(R.id.tenderName)
	TextView termText;
	@ViewInject(R.id.rateText)
	TextView rateText;
	@ViewInject(R.id.amountText)
	TextView amountText;
	@ViewInject(R.id.amountInput)
	EditText amountInput;
	@ViewInject(R.id.unitText)
	TextView unitText;
	@ViewInject(R.id.balanceText)
	TextView balanceText;
	@ViewInject(R.id.maxButton)
	TextView maxButton;
	@ViewInject(R.id.protocolCheck)
	ImageView protocolCheck;
	@ViewInject(R.id.paymentPassword)
	EditText payPasswordInput;
	@ViewInject(R.id.valCode)
	EditText captchaInput;
	@ViewInject(R.id.submitButton)
	TextView submitButton;
	@ViewInject(R.id.progressBar)
	ProgressBar progressBar;
	@ViewInject(R.id.hintText)
	TextView hintText;
	@ViewInject(R.id.panel)
	RelativeLayout panel;
	@ViewInject(R.id.protocolLink)
	TextView protocolLink;
	@ViewInject(R.id.captchaView)
	CheckView captchaView;
	@ViewInject(R.id.closeLayout)
	LinearLayout closeLayout;
	@ViewInject(R.id.bonusText)
	TextView bonusText;
	@ViewInject(R.id.right_top_layout)
	ImageView vipIcon;
	@ViewInject(R.id.buy_maxbuy_value_text)
	private TextView formulaText;
	@ViewInject(R.id.altPayMethod)
	private TextView altPayButton;
	@ViewInject(R.id.buy_maxhint_layout)
	private LinearLayout experienceLayout;
	@ViewInject(R.id.top_middle_layout)
	private TextView experienceTag;
	@ViewInject(R.id.title_text)
	private TextView normalTag;
	@ViewInject(R.id.findPasswordLink)
	private TextView forgotPasswordLink;
	@ViewInject(R.id.renxutoubiao)
	private ImageView infoIcon;
	int multiplier = 1;
	/**
	 * Unit count that submit compares with the units still available and the units the balance
	 * covers; it starts at 1.
	 */
	double minUnits = 1;
	String remark;
	/**
	 * Compared, trimmed, with the typed captcha; while it is null, any typed code fails the
	 * comparison, and empty input is rejected before that.
	 */
	String captchaCode;
	private String priceText;
	private int vipLevel;
	private Window dialogWindow;
	String payType;
	private boolean protocolAccepted;
	private SharedPreferences prefs;
	private String experience;
	private String activityFlag;
	private String experiencedFlag;
	boolean experienceFlag;
	private String title;
	private String interestRate;
	private String balance;
	String needAmount;
	int price;
	Map<String, String> params;
	String defaultValue = "0";
	Handler handler = new RechargeInfoHandler(this);
	/**
	 * Balance and remaining amount, parsed in loadData; dividing either by price gives a number of
	 * units.
	 */
	double balanceValue;
	double needAmountValue;
	private Bundle extras;
	private String extra;
	GouMaiZiGe purchaseInfo;
	RechargeNewInfo1 rechargeInfo;
	VerifyNewInfo verifyInfo;

	ConfirmDialog tipDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_yicunbao_final);

		// Must precede loadData, which writes to the injected views straight away.
		ViewUtils.inject(this);
		loadData();
		loadRecordDetails();
		loadCaptcha();
		// Attached after loadData, so the watcher never sees the "1" that experience mode writes
		// into amountInput.
		amountInput.addTextChangedListener(new PurchaseAmountWatcher(this));

		MobclickAgent.setDebugMode(true);
	}

	private void loadData() {
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		priceText = prefs.getString("wmps_price", "1000");
		activityFlag = prefs.getString("isActivity", "false");
		experiencedFlag = prefs.getString("isExperienced", "false");
		Log.i("======isExperienced ===", experiencedFlag+",,"+activityFlag);
		// A non-integer stored price throws here. A stored 0 does not throw later, because the
		// divisions by price have double dividends and give infinity instead.
		price = Integer.parseInt(priceText);

		formulaText.setText(TextJoiner.join(new String[] { "x", priceText, "=" }));
		unitText.setText(TextJoiner.join(new String[] { priceText, "元" }));

		extras = getIntent().getExtras();
		// Without extras no click listener is registered, tipDialog stays null and the numeric
		// fields keep 0.
		if (extras != null) {
			experience = extras.getString("experience");
			// 体验产品
			if (!TextUtils.isEmpty(activityFlag) && !activityFlag.equals("")
					&& activityFlag.equals("true")) {
				// Experience mode needs both the "isActivity" preference set to "true" and the
				// extra "experience" equal to "1"; otherwise the max button is shown instead.
				if (!TextUtils.isEmpty(experience) && !experience.equals("")
						&& experience.equals("1")) {
					amountInput.setText("1");
					amountInput.setFocusable(false);
					amountInput.setEnabled(false);
					experienceLayout.setVisibility(View.VISIBLE);
					maxButton.setVisibility(View.GONE);
					experienceTag.setVisibility(View.VISIBLE);
					normalTag.setVisibility(View.GONE);
					formulaText.setText(TextJoiner.join(new String[] { "x", "10000", "元",
							"=" }));
					unitText.setText(TextJoiner.join(new String[] { "10000", "元" }));
					amountInput.setFocusable(false);
				} else {
					experienceTag.setVisibility(View.GONE);
					maxButton.setVisibility(View.VISIBLE);
					experienceLayout.setVisibility(View.GONE);
				}
			} else {
				experienceTag.setVisibility(View.GONE);
				maxButton.setVisibility(View.VISIBLE);
				experienceLayout.setVisibility(View.GONE);
			}
			// getInt returns 0 when the key is absent, so only an explicit 2 shows the VIP icon
			// and the added rate.
			vipLevel = extras.getInt("vip");
			String vipRate = extras.getString("vip_lilv");
			if (vipLevel == 2) { // VIP
				if (TextUtils.equals(experience, "1")) {
					bonusText.setText("");
				} else {
					bonusText.setText("+" + vipRate);
				}
				vipIcon.setVisibility(View.VISIBLE);
			}
			needAmount = extras.getString("needAmount"); // 还需可投金额
			title = extras.getString("title"); // 期限
			interestRate = extras.getString("strInterestrate");// 利率
			tenderId = extras.getString("tenderid_yicunbao");
			balance = extras.getString("tenderBanlance"); // 用户余额
			// A balance of "-1" keeps the screen open but disables submit.
			if (balance.equals("-1")) {
				ToastHelper.show(InvestFinalYiCunBaoActivity.this,
						"当前网络不好,请您稍后重试!");
				submitButton.setEnabled(false);
				submitButton.setClickable(false);
			}
			// Stores the raw balance string in LoginSessionHelper's static field for code outside
			// this screen.
			LoginSessionHelper.balance = balance;

			// Strips a trailing 期 and appends it again, so both "12期" and "12" show as "12期".
			if (title.endsWith("期")) {
				String istTitle = title.substring(0, title.length() - 1);
				termText.setText(istTitle + "期");
			} else {
				termText.setText(title + "期");
			}
			// "8%" is shown as is, "8+1" becomes "8%+1%", and "8" becomes "8%". The split pattern
			// escapes "+" because split takes a regex.
			if (interestRate.contains("%")) {
				rateText.setText(interestRate);
			} else if (interestRate.contains("+")) {
				String[] temp = interestRate.split("\\+");
				rateText.setText(temp[0] + "%" + "+" + temp[1] + "%");
			} else {
				rateText.setText(interestRate + "%");
			}

			amountText.setText(needAmount);
			balanceText.setText(balance);
			// Double.valueOf throws NumberFormatException when either extra is not numeric.
			needAmountValue = Double.valueOf(needAmount);
			balanceValue = Double.valueOf(balance);

			maxButton.setOnClickListener(this);
			submitButton.setOnClickListener(this);
			protocolCheck.setOnClickListener(this);
			protocolLink.setOnClickListener(this);
			captchaView.setOnClickListener(this);
			closeLayout.setOnClickListener(this);
			altPayButton.setOnClickListener(this);
			forgotPasswordLink.setOnClickListener(this);
			infoIcon.setOnClickListener(this);

			amountInput.clearFocus();
			payPasswordInput.clearFocus();
			captchaInput.clearFocus();
			// The dialog reports clicks to this activity's onClick, and its listener holds a
			// reference to the activity.
			tipDialog = new ConfirmDialog(this, R.style.dialog, this);
			tipDialog.setListener(new InvestCheckDialogListener(
					InvestFinalYiCunBaoActivity.this));
		}
	}
	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submitButton:
			// Experience mode only checks the extra, not the activity flag. It skips the amount
			// checks but requires a balance of at least 1.
			if (!TextUtils.isEmpty(experience) && !experience.equals("")
					&& experience.equals("1")) {
				if (!protocolAccepted) {
					ToastHelper.show(getApplicationContext(), "请先阅读并同意《翼存宝投资协议》");
					break;
				}
				if ("".equals(payPasswordInput.getText().toString().trim())) {
					ToastHelper.show(getApplicationContext(), "请输入支付密码");
					break;
				}
				// The trimmed length must be between 6 and 16 inclusive, so 5 or 17 characters are
				// rejected.
				if (payPasswordInput.getText().toString().trim().length() < 6
						|| payPasswordInput.getText().toString().trim()
								.length() > 16) {
					ToastHelper.show(getApplicationContext(), "支付密码应为6到16个字符");
					break;
				}
				if ("".equals(captchaInput.getText().toString().trim())) {
					ToastHelper.show(getApplicationContext(), "请输入验证码");
					break;
				}
				if (!TextUtils.equals(captchaCode == null ? null : captchaCode.trim(), captchaInput
						.getText().toString().trim())) {
					ToastHelper.show(getApplicationContext(), "验证码错误");
					break;
				}
				if (Double.valueOf(balance) < 1) {
					ToastHelper.show(getApplicationContext(), "体验期翼存宝需用户充值一元才可投资");
					break;
				}
				submitOrder("wmps/addWmpsBuyRecord2.action");
				break;
			} else {
				if ("".equals(amountInput.getText().toString().trim())) {
					ToastHelper.show(getApplicationContext(), "请输入购买份额");
					break;
				}
				if (!protocolAccepted) {
					ToastHelper.show(getApplicationContext(), "请先阅读并同意《翼存宝投资协议》");
					break;
				}
				if ("".equals(payPasswordInput.getText().toString().trim())) {
					ToastHelper.show(getApplicationContext(), "请输入支付密码");
					break;
				}
				if (payPasswordInput.getText().toString().trim().length() < 6
						|| payPasswordInput.getText().toString().trim()
								.length() > 16) {
					ToastHelper.show(getApplicationContext(), "支付密码应为6到16个字符");
					break;
				}
				if ("".equals(captchaInput.getText().toString().trim())) {
					ToastHelper.show(getApplicationContext(), "请输入验证码");
					break;
				}
				if (!TextUtils.equals(captchaCode == null ? null : captchaCode.trim(), captchaInput
						.getText().toString().trim())) {
					ToastHelper.show(getApplicationContext(), "验证码错误");
					break;
				}
				// Only the literal "0" is caught here; "00" passes this check.
				if (TextUtils.equals(amountInput.getText().toString().trim(),
						"0")) {
					ToastHelper.show(getApplicationContext(), "购买份额不能为0");
					break;
				}

				// With needAmount 5000 and price 1000 there are 5.0 units left, so minUnits 1
				// passes; with needAmount 500 it is 0.5, so the order is refused.
				if (minUnits > needAmountValue / price) {
					ToastHelper.show(getApplicationContext(), "您的投资份额超出还需额度");
					break;
				}
				if (minUnits > balanceValue / price) {
					ToastHelper.show(getApplicationContext(), "余额不足");
					break;
				}
				submitOrder("wmps/addWmpsBuyRecord.action");
				break;
			}
		case R.id.closeLayout:
			this.finish();
			break;
		case R.id.renxutoubiao:
			InfoDialog infoDialog = new InfoDialog(
					InvestFinalYiCunBaoActivity.this);
			// The animation is set on the window before show, so it also applies to the opening
			// transition.
			dialogWindow = infoDialog.getWindow();
			dialogWindow.setWindowAnimations(R.style.dialog_anim);
			infoDialog.show();
			break;
		case R.id.protocolCheck:
			// The checkbox image and protocolAccepted change together, so the image always shows
			// the flag that submit checks.
			if (protocolAccepted) {
				protocolCheck.setImageResource(R.drawable.blue_checkbox_empty);
				protocolAccepted = false;
			} else {
				protocolCheck.setImageResource(R.drawable.blue_checkbox_full);
				protocolAccepted = true;
			}
			break;
		case R.id.altPayMethod:
			// Sets payType to "1", reveals the panel and starts NetworkAuthRecordThread.
			payType = "1";
			panel.setVisibility(View.VISIBLE);
			startCountdown();
			break;
		case R.id.maxButton:
			// Fills in the smaller of the affordable and the remaining units, truncated to whole
			// units. With price 1000, balance 3500 and need 10000, 3.5 < 10 gives "3"; with
			// balance 20000, 20 ≥ 10 gives "10"; a balance under 1000 gives the toast.
			if (!(balanceValue / price < 1)) {
				if (balanceValue / price < needAmountValue / price) {
					amountInput
							.setText(String.valueOf((int) (balanceValue / price)));
				} else {
					int amount = (int) (needAmountValue / price);
					amountInput.setText(String.valueOf(amount));
				}
			} else {
				ToastHelper.show(getApplicationContext(), "可用余额不足");
			}

			break;
		case R.id.protocolLink:
			Intent intent = new Intent(this, YiCunBaoProtocolActivity.class);
			startActivity(intent);
			break;
		case R.id.captchaView:
			// Each tap requests a fresh captcha through loadCaptcha.
			loadCaptcha();
			break;
		case R.id.findPasswordLink:
			ActivityLauncher.start(this, FindBackPayPassWordActivity.class);
			break;
		default:
			break;
		}
	}

	final void startCountdown() {
		// Starts a new thread on every call; nothing here stops an earlier one.
		new NetworkAuthRecordThread(this).start();
	}

	/**
	 * 加载验证码
	 */
	public void loadCaptcha() {
		// Called from onCreate and from each tap on the captcha view; every call starts a new
		// task.
		new CaptchaTask2(this).execute("randCode.action");
	}

	/**
	 * 提交订单接口
	 * 
	 * @param apiMethodName
	 */
	public synchronized void submitOrder(String apiMethodName) {
		// synchronized covers only creating and starting the task, not the request, so two quick
		// taps can still start two submissions.
		new SubmitBuyTask(this, apiMethodName).execute(apiMethodName);
	}

	/**
	 * 加载投标详情
	 */
	public void loadRecordDetails() {
		// Runs once from onCreate, against the record details action.
		new LoadPurchaseTask(this).execute("wmps/loadWmpsRecordDetails.action");
	}

	/**
	 * 提示充值后才能享受体验金
	 */
	public void showExperienceTip() {
		// A new dialog is built on each call, and its listener gets that dialog so the "知道了"
		// button can act on it.
		ConfirmDialog dlg = new ConfirmDialog(this, R.style.dialog, this);
		dlg.setListener(new FindPasswordDialogListener(this, dlg));
		dlg.setTitle("充值1块钱才能享受体验金");
		dlg.setMiddleButtonText("知道了");
		dlg.show();
	}

	/**
	 * Non-static inner dialog, so it can read the activity's WindowManager to size itself.
	 */
	private class InfoDialog extends Dialog implements android.view.View.OnClickListener {

		private TextView closeButton;

		public InfoDialog(Context context) {
			super(context);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_info);
			closeButton = (TextView) findViewById(R.id.closeButton);
			closeButton.setOnClickListener(this);
			WindowManager windowManager = InvestFinalYiCunBaoActivity.this.getWindowManager();
			int width = windowManager.getDefaultDisplay().getWidth();
			int height = windowManager.getDefaultDisplay().getHeight();
			Window window = getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			// Sized from the display, so a 1080×1920 screen gives an 864×1152 dialog.
			params.width = width * 4 / 5;
			params.height = height * 3 / 5;
			window.setAttributes(params);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.closeButton:
				// cancel rather than dismiss, so any cancel listener also runs.
				cancel();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so the analytics library can measure time spent
		// on this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
