/*
 * Collects the settings for publishing a debt transfer and starts it. initData reads the strDhbj,
 * tenderid, cid and title extras and shows strDhbj formatted to two decimals. Three tabs choose a
 * mode held in tabType (3, 1 or 4) and decide which inputs are visible. On submit, the reason, the
 * price or four-character code for the chosen mode, the duration and the payment password are
 * checked in that order, and the first failure shows a toast. Only when every check passes is the
 * loading layout shown and an AddAuctionThread started on this activity.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvilix.mclient.traderecord.OptionPickDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DecimalFormat;

public class DebtPublishFinalActivity extends Activity implements View.OnClickListener {
	public static final String TAG = "DebtFinalActivity";
	protected static final int MSG_SUCCESS = 100;
	protected static final int MSG_FAILURE = 101;
	@ViewInject(R.id.tabFirstText)
	private TextView tabFirstText;
	@ViewInject(R.id.tabSecondText)
	private TextView tabSecondText;
	@ViewInject(R.id.tabThirdText)
	private TextView tabThirdText;
	@ViewInject(R.id.tabDeadlineText)
	private TextView tabDeadlineText;
	@ViewInject(R.id.priceInput)
	private EditText priceInput;
	@ViewInject(R.id.passwordInput)
	private EditText passwordInput;
	@ViewInject(R.id.passwordHint)
	private TextView passwordHint;
	@ViewInject(R.id.payPasswordInput)
	private EditText payPasswordInput;
	@ViewInject(R.id.priceText)
	private TextView priceText;
	@ViewInject(R.id.submitButton)
	private Button submitButton;
	@ViewInject(R.id.reasonInput)
	private EditText reasonInput;
	
	/**
	 * Package-visible fields that submit fills before it starts AddAuctionThread with this
	 * activity.
	 */
	String reason;
	String priceValue;
	String cidValue;
	String duration;
	String tenderIdValue;
	@ViewInject(R.id.loadingLayout)
	RelativeLayout loadingLayout;
	/**
	 * Parsed from strDhbj in initData; it is the upper bound for a price typed in mode 1.
	 */
	private Double price;
	private Double transferPrice;
	/**
	 * Mode code: 3 for the first tab (the default), 1 for the second tab with a price input, 4 for
	 * the third tab with a code input.
	 */
	int tabType = 3;
	String transferCode;
	@ViewInject(R.id.backLayout)
	private LinearLayout backLayout;
	@ViewInject(R.id.publishTitleText)
	private TextView titleView;
	
	String payPasswordText;
	
	private String titleValue;
	String strDhbjValue;

	Handler handler = new DebtPublishFinalHandler(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.ac_debt_publish_final);
		
		ViewUtils.inject(this);

		initData();
		bindListeners();


	}

	private void initData() {
		Intent intent = getIntent();
		strDhbjValue = intent.getStringExtra("strDhbj");
		tenderIdValue = intent.getStringExtra("tenderid");
		cidValue = intent.getStringExtra("cid");
		titleValue = intent.getStringExtra("title");
		
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		
		// strDhbj must be a numeric string; a missing or malformed extra throws here and stops
		// onCreate.
		price = Double.parseDouble(strDhbjValue);
		titleView.setText(titleValue);
		// Two fixed decimals, e.g. "1234.5" is shown as "1234.50".
		priceText.setText(String.valueOf(decimalFormat.format(price)));
	}

	private void bindListeners() {
		tabFirstText.setOnClickListener(this);
		tabSecondText.setOnClickListener(this);
		tabDeadlineText.setOnClickListener(this);
		tabThirdText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The first tab hides both the price and code inputs and keeps the deadline picker;
		// priceValue then stays the strDhbj value.
		case R.id.tabFirstText:
			tabDeadlineText.setVisibility(View.VISIBLE);
			passwordHint.setVisibility(View.GONE);
			priceInput.setVisibility(View.GONE);
			passwordInput.setVisibility(View.GONE);
			tabFirstText.setBackgroundColor(getResources().getColor(
					R.color.blue));
			tabFirstText.setTextColor(Color.WHITE);
			tabSecondText.setBackgroundColor(Color.WHITE);
			tabSecondText.setTextColor(getResources().getColor(
					R.color.text_color));
			tabThirdText.setBackgroundColor(Color.WHITE);
			tabThirdText.setTextColor(getResources().getColor(
					R.color.text_color));
			tabType = 3;
			break;

		// The second tab shows the price input, which submit checks against price.
		case R.id.tabSecondText:
			tabDeadlineText.setVisibility(View.VISIBLE);
			passwordHint.setVisibility(View.GONE);
			passwordInput.setVisibility(View.GONE);
			priceInput.setVisibility(View.VISIBLE);
			tabFirstText.setBackgroundColor(Color.WHITE);
			tabFirstText.setTextColor(getResources().getColor(
					R.color.text_color));
			tabSecondText.setBackgroundColor(getResources().getColor(
					R.color.blue));
			tabSecondText.setTextColor(Color.WHITE);
			tabThirdText.setBackgroundColor(Color.WHITE);
			tabThirdText.setTextColor(getResources().getColor(
					R.color.text_color));
			tabType = 1;
			break;
		// The third tab hides the deadline picker and shows a masked code input together with
		// passwordHint, whose text becomes the duration.
		case R.id.tabThirdText:
			priceInput.setVisibility(View.GONE);
			passwordInput.setVisibility(View.VISIBLE);
			passwordInput.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			passwordHint.setVisibility(View.VISIBLE);
			tabDeadlineText.setVisibility(View.GONE);
			tabThirdText.setBackgroundColor(getResources().getColor(
					R.color.blue));
			tabThirdText.setTextColor(Color.WHITE);
			tabSecondText.setBackgroundColor(Color.WHITE);
			tabSecondText.setTextColor(getResources().getColor(
					R.color.text_color));
			tabFirstText.setBackgroundColor(Color.WHITE);
			tabFirstText.setTextColor(getResources().getColor(
					R.color.text_color));
			tabType = 4;
			break;

		case R.id.tabDeadlineText:
			// The dialog receives tabDeadlineText, whose text submit later reads as the duration.
			OptionPickDialog deadlineDialog = new OptionPickDialog(this,
					R.style.Translucent_NoTitle, tabDeadlineText);

			deadlineDialog.show();
			break;

		case R.id.submitButton:
			reason = reasonInput.getText().toString();
			// Defaults to the received strDhbj; only mode 1 replaces it with the typed price.
			priceValue = strDhbjValue;

			if (TextUtils.isEmpty(reason)) {
				showToast("请输入转让原因");
				return;
			}

			// Length counts chars, so a reason of ten Chinese characters passes.
			if (reason.length() < 10) {
				showToast("转让原因不能少于10个字");
				return;
			}

			if (tabType == 1) {
				priceValue = priceInput.getText().toString().trim();
				if (TextUtils.isEmpty(priceValue)) {
					showToast("请输入转让低价");
					return;
				}
				
				// The literal "0" is refused before parsing; the parsed value is then compared
				// with price.
				if ("0".equals(priceValue)) {
					showToast("转让低价不能为0");
					return;
					
				}
				try {
					transferPrice = Double.parseDouble(priceValue);
				} catch (NumberFormatException e) {
					showToast("转让低价格式不正确，请重新输入");
					return;
				}
				// E.g. with strDhbj "500", a price of 600 is refused, while 500 or less passes.
				if (transferPrice > price) {
					showToast("转让低价不可以高于待收本金");
					return;
				}
			}
			// The duration is the deadline text with "天" removed, e.g. "3天" becomes "3".
			duration = tabDeadlineText.getText().toString().trim().replace("天", "");
			// In mode 4 the duration comes from passwordHint instead, because the deadline picker
			// is hidden in that mode.
			if (tabType == 4) {
				transferCode = passwordInput.getText().toString().trim();
				if (TextUtils.isEmpty(transferCode)) {
					showToast("请输入密转密码");
					return;
				}
				// Exactly four characters are required, e.g. "1234".
				if (transferCode.length() != 4) {
					showToast("密转密码为4位数字");
					return;
				}
				duration = passwordHint.getText().toString().trim();
			}
			
			payPasswordText = payPasswordInput.getText().toString();
			
			if (TextUtils.isEmpty(payPasswordText)) {
				showToast("请输入支付密码");
				return;
			}
			
			// Reached only when every check above has passed; the loading layout appears just
			// before the background thread starts.
			loadingLayout.setVisibility(View.VISIBLE);
			new AddAuctionThread(this).start();
			break;

		case R.id.backLayout:
			this.finish();
			break;
		}
	}

	final void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

}
