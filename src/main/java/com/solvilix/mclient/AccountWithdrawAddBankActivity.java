/*
 * Collects the details of a new withdrawal bank card, requests an SMS verification code and
 * submits the card. onCreate injects the views, loads any stored mobile number and opens three
 * preference files. onResume refills the form from the "withdraw" preferences each time the screen
 * returns, so values stored while it was hidden show up here. The add button validates the form
 * and starts the SMS request together with AccountInfoLoadThread. The confirm view validates
 * again, requires the typed code and starts CreateBankAccountThread. Background work reports back
 * through handler messages, and leaving by back clears the "withdraw" preferences.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.StringUtils2;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;

public class AccountWithdrawAddBankActivity extends Activity implements
		View.OnClickListener {
	private static final String TAG = "AccountWithdrawAddBankActivity";

	@ViewInject(R.id.acc_withdraw_back)
	private LinearLayout backLayout;

	@ViewInject(R.id.befincard_name_layout)
	private RelativeLayout cardNameLayout;
	@ViewInject(R.id.belong_bank_model)
	private EditText cardNumberEdit;

	@ViewInject(R.id.select_city)
	private RelativeLayout provinceLayout;

	@ViewInject(R.id.provincename)
	private TextView cityText;

	@ViewInject(R.id.open_bank_name)
	private RelativeLayout openBankLayout;

	@ViewInject(R.id.select_bank)
	private TextView bankNameText;

	@ViewInject(R.id.card_name)
	private TextView openBankText;

	@ViewInject(R.id.addcard_name)
	private TextView cardNameText;

	@ViewInject(R.id.phone_edit)
	private EditText mobileEdit;

	@ViewInject(R.id.elementary_phone_model)
	private EditText verifyCodeEdit;

	/**
	 * Only its editor is used here, to stage account_city and bank_end on confirm; this class
	 * never calls commit on it.
	 */
	private SharedPreferences bankInfoPrefs;

	private SharedPreferences.Editor bankInfoEditor;

	@ViewInject(R.id.qq_code_edit)
	private EditText passwordEdit;

	@ViewInject(R.id.qq_code_eti)
	private EditText payPasswordEdit;

	@ViewInject(R.id.confirm)
	TextView submitView;

	/**
	 * Message codes for handler. SendCodeTask posts MSG_SMS_SENT with the response data,
	 * MSG_SMS_FAILED with the server tip, and MSG_NETWORK_ERROR when no response came back.
	 */
	protected static final int MSG_SMS_SENT = 1;

	protected static final int MSG_COUNTDOWN_TICK = 2;

	protected static final int MSG_COUNTDOWN_DONE = 3;

	public static final int MSG_SMS_FAILED = 4;

	public static final int MSG_NETWORK_ERROR = 5;

	/**
	 * Built around this activity so background threads can hand their results to the main thread;
	 * every SendCodeTask outcome arrives here.
	 */
	Handler handler = new AccountWithdrawAddBankHandler(this);

	int countdownSeconds;

	Dialog loadingDialog;

	CountDownTimer countDownTimer;

	String verifyCode;

	String smsCode;

	String mobile;

	SharedPreferences withdrawPrefs;

	@ViewInject(R.id.add_acc_button)
	TextView addButton;

	@ViewInject(R.id.tip_text)
	TextView tipText;

	String provinceName;

	String cityName;

	String openBankName;

	private String passwordPattern = "^\\S{6,16}$";

	/**
	 * Card numbers must be 16 to 23 digits and nothing else: a 19-digit number passes, while 15
	 * digits or a number with spaces fails. The confirm step relies on this to take the last four
	 * digits.
	 */
	private String cardNumberPattern = "^\\d{16,23}$";;

	private String phonePattern = "^1[3|4|5|7|8]\\d{9}$";

	Runnable countdownRunnable = new CountdownStarter(this);

	private Dialog successDialog;

	private View dialogView;

	private Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_account_withdraw_addbank);
		ViewUtils.inject(this);

		// The "config" preferences may hold a mobile number under mobile2; an empty string means
		// none is stored.
		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
		String mobile1 = sp.getString("mobile2", "");
		
		// A stored number is shown masked and the field is locked. Otherwise mobile is taken from
		// the field here and read again from it when a code is requested.
		if (!mobile1.equals("")) {
			mobile = mobile1;
			mobileEdit.setText(maskMobile(mobile));
			mobileEdit.setFocusable(false);
			mobileEdit.setEnabled(false);
		} else {
			mobile = mobileEdit.getText().toString().trim();

		}

		// "withdraw" holds the in-progress selections, which restoreState reads back and back
		// navigation clears; "bank_info" receives data on confirm.
		withdrawPrefs = getSharedPreferences("withdraw", MODE_PRIVATE);
		bankInfoPrefs = getSharedPreferences("bank_info", MODE_PRIVATE);
		bankInfoEditor = bankInfoPrefs.edit();

		// Created once and reused; in this class it is shown only when the confirm step starts
		// CreateBankAccountThread.
		loadingDialog = StringUtils2.getInstance().createLoadingDialog(this,
				"请稍候");
		// Must run here, before onResume, because bindListeners attaches a listener to
		// confirmButton and initDialog is what creates that button.
		initDialog();
	}

	/**
	 * Keeps the first three characters and everything from index 7 on, putting four stars in place
	 * of indexes 3 to 6: 13812345678 becomes 138****5678. Input shorter than 7 characters makes
	 * substring throw.
	 */
	private String maskMobile(String mobile2) {

		String qian = mobile2.substring(0, 3);
		String hou = mobile2.substring(7);
		return qian + "****" + hou;

	}

	@Override
	protected void onResume() {
		// Runs on every return to the screen, so selections stored while it was hidden are read
		// back before the listeners are bound.
		restoreState();
		bindListeners();
		super.onResume();
	}

	/**
	 * Strings longer than 10 characters become their first 10 characters plus four dots, so a
	 * 12-character name shows 10 characters and "....". Strings of 10 or fewer characters are
	 * returned unchanged.
	 */
	private String truncate(String str) {
		String ret = str;
		if (str.length() > 10) {
			ret = str.substring(0, 10) + "....";
		}
		return ret;
	}

	private void restoreState() {

		String bankName = withdrawPrefs.getString("select_bank", "");
		if (!TextUtils.isEmpty(bankName)) {
			bankNameText.setText(bankName);
			// Once a value exists the placeholder look is dropped: the side drawables are removed
			// and the text turns black. The same pattern repeats for the city and the opening
			// bank.
			bankNameText.setCompoundDrawables(null, null, null, null);
			bankNameText.setTextColor(Color.BLACK);
		}

		provinceName = withdrawPrefs.getString("provincename", "");
		cityName = withdrawPrefs.getString("cityname", "");
		if (!TextUtils.isEmpty(cityName)) {
			cityText.setText(cityName);
			cityText.setCompoundDrawables(null, null, null, null);
			cityText.setTextColor(Color.BLACK);
		}
		String openBank = withdrawPrefs.getString("open_bank", "");
		if (!TextUtils.isEmpty(openBank)) {
			// Only the display is shortened; the confirm step reads the full open_bank value from
			// the preferences, not this text.
			openBankText.setText(truncate(openBank));
			openBankText.setCompoundDrawables(null, null, null, null);
			openBankText.setTextColor(Color.BLACK);
		}

		// Names longer than 20 characters are shown as their first 9 characters followed by four
		// dots.
		String addCardName = getIntent().getStringExtra("AddCardName");
		if (addCardName.length() > 20) {
			addCardName = addCardName.substring(0, 9) + "....";
			cardNameText.setText(addCardName);
		} else {
			cardNameText.setText(addCardName);
		}

		String belongBank = withdrawPrefs.getString("belong_bank", "");
		if (!TextUtils.isEmpty(belongBank)) {
			cardNumberEdit.setText(belongBank);
			// Puts the cursor after the restored card number.
			cardNumberEdit.setSelection(belongBank.length());
		}
		cardNumberEdit.addTextChangedListener(new BankNameTextWatcher(this));
	}

	private void bindListeners() {
		// confirmButton belongs to the success dialog, not to the layout, but it goes through the
		// same onClick as the form views.
		confirmButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		submitView.setOnClickListener(this);
		cardNameLayout.setOnClickListener(this);
		provinceLayout.setOnClickListener(this);
		openBankLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	/**
	 * Back clears the shared selections before finishing. Other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			withdrawPrefs.edit().clear().commit();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void showToast(String str) {
		Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT)
				.show();
	}

	private void initDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		dialogView = inflater.inflate(R.layout.dialog_add_bank_card_success,
				null);
		successDialog = new Dialog(this, R.style.MyDialog);
		successDialog.setContentView(dialogView);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		Window dialogWindow = successDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The dialog takes four fifths of the screen width, so on a 1080-pixel display lp.width is
		// 864.
		lp.width = screenWidth * 4 / 5;
		dialogWindow.setAttributes(lp);
		confirmButton = (Button) dialogView
				.findViewById(R.id.success_confirm_btn);
		// Back and outside taps do not dismiss the dialog, so leaving it goes through
		// success_confirm_btn, which opens MyAccount and finishes.
		successDialog.setCancelable(false);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.success_confirm_btn:
			if (successDialog.isShowing()) {
				successDialog.dismiss();
			}

			startActivity(new Intent(this, MyAccount.class));
			finish();
			break;
		case R.id.acc_withdraw_back:
			// Same reset as the back key: clearing "withdraw" drops all saved selections, so the
			// next visit starts empty.
			withdrawPrefs.edit().clear().commit();
			finish();
			break;
		case R.id.befincard_name_layout:
			startActivity(new Intent(this, AddCardNameActivity.class));
			break;
		case R.id.select_city:
			Intent intent = new Intent(this,
					AccountWithdrawSelectProvinceActivity.class);
			startActivity(intent);

			break;

		case R.id.open_bank_name:// 选择开户行
			Intent bank_intent = new Intent(this,
					AccountWithdrawSelectOpenBankActivity.class);
			bank_intent.putExtra("open_bank",
					withdrawPrefs.getString("open_bank", ""));
			startActivity(bank_intent);

			break;
		case R.id.add_acc_button:
			// The button is disabled while the form is checked, and each failed check below
			// re-enables it before leaving the switch. When all checks pass, this method leaves it
			// disabled.
			addButton.setClickable(false);
			String bankName = bankNameText.getText().toString().trim();
			String belongBank = cardNumberEdit.getText().toString().trim();

			String city = cityText.getText().toString().trim();
			// This is the opening-bank text, which may be the shortened display form; only
			// emptiness is checked here.
			String cardName = openBankText.getText().toString()
					.trim();

			if (TextUtils.isEmpty(bankName)) {
				showToast("请选择所属的银行！");
				addButton.setClickable(true);
				break;
			}
			if (TextUtils.isEmpty(belongBank)) {
				showToast("所输入的银行卡不能为空！");
				addButton.setClickable(true);
				break;
			} else {
				if (!belongBank.matches(cardNumberPattern)) {

					showToast("您输入的银行卡号有误！");
					addButton.setClickable(true);
					break;

				}
			}
			if (TextUtils.isEmpty(city)) {
				showToast("请选择开户城市！");
				addButton.setClickable(true);
				break;
			}
			if (TextUtils.isEmpty(cardName)) {
				showToast("请输入开户行！");
				addButton.setClickable(true);
				break;
			}
			addButton.setClickable(false);

			// An editable field means no number was stored, so whatever is typed now is used; a
			// locked field keeps the stored number.
			if (mobileEdit.isEnabled()) {
				mobile = mobileEdit.getText().toString().trim();
			}
			// Both run off the main thread. SendCodeTask reports through handler, and
			// AccountInfoLoadThread is handed this activity.
			new Thread(new SendCodeTask()).start();
			new AccountInfoLoadThread(this).start();
			break;

		case R.id.confirm:
			// Confirm repeats the card checks and also needs a typed SMS code; every failed check
			// re-enables submitView.
			submitView.setClickable(false);
			String bankName1 = bankNameText.getText().toString().trim();
			String belongBank1 = cardNumberEdit.getText().toString().trim();

			String city1 = cityText.getText().toString().trim();
			// Read from the preferences because openBankText may show a shortened name.
			String openBank = withdrawPrefs.getString("open_bank", "");
			Log.i("+++++open_bank+++", openBank);

			smsCode = verifyCodeEdit.getText().toString().trim();

			if (TextUtils.isEmpty(bankName1)) {
				showToast("请选择所属的银行！");
				submitView.setClickable(true);
				break;
			}
			if (TextUtils.isEmpty(belongBank1)) {
				showToast("所输入的银行卡不能为空！");
				submitView.setClickable(true);
				break;
			} else {
				if (!belongBank1.matches(cardNumberPattern)) {
					submitView.setClickable(true);
					showToast("您输入的银行卡号有误！");
					break;

				}
			}
			if (TextUtils.isEmpty(city1)) {
				submitView.setClickable(true);
				showToast("请选择开户城市！");
				break;
			}
			if (TextUtils.isEmpty(openBank)) {
				submitView.setClickable(true);
				showToast("请输入开户行！");
				break;
			}

			if (TextUtils.isEmpty(smsCode)) {// 检测是否为空
				showToast("请输入验证码！");
				submitView.setClickable(true);
				break;
			}

			if (loadingDialog != null) {
				loadingDialog.show();
			}
			bankInfoEditor.putString("account_city", city1);
			// Stores the last four digits: for 6222020200112233445, bank_end is 3445. The pattern
			// check above guarantees at least 16 digits, so the start index is never negative.
			bankInfoEditor.putString("bank_end",
					belongBank1.substring(belongBank1.length() - 4));
			// Receives the full card number and opening bank; the loading dialog is already
			// showing at this point.
			Thread submitThread = new CreateBankAccountThread(this, belongBank1,
					openBank);
			submitThread.start();

			break;
		default:
			break;
		}

	}

	/**
	 * Requests an SMS code for the number in mobile, reading it when the task runs, with type 2
	 * and sendType 1. A tip of "success" posts MSG_SMS_SENT with the data part, any other tip
	 * posts MSG_SMS_FAILED carrying that tip, and a null reply posts MSG_NETWORK_ERROR.
	 */
	private class SendCodeTask implements Runnable {
		@Override
		public void run() {
			SessionHttpClient client = new SessionHttpClient();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			params.put("type", "2");
			params.put("sendType", "1");
			String url = ApiEndpoints.apiBaseUrl
					+ "account/sendUpdateCode.action";
			String json = client.postForm(url, params);
			if (json != null) {
				String code = JsonExtractor.getTip(json);
				if (code.equals("success")) {
					String result = JsonExtractor.getData(json);
					Log.i("main", result);
					Message response = Message.obtain();
					response.what = MSG_SMS_SENT;
					response.obj = result;
					handler.sendMessage(response);
				} else {
					Message response = Message.obtain();
					response.what = MSG_SMS_FAILED;
					String failResult = JsonExtractor.getTip(json);
					Log.i("code", failResult);
					response.obj = failResult;
					handler.sendMessage(response);
				}
			} else {
				Message response = Message.obtain();
				response.what = MSG_NETWORK_ERROR;
				handler.sendMessage(response);
			}
		}
	}
}
