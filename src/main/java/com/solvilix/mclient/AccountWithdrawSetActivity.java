/*
 * Withdrawal form where the user enters an amount and a pay password, picks a bank card and
 * submits. onCreate shows the loading overlay and starts LoadStatInfoThread. It then builds the
 * notice, select-bank and confirm dialogs, and binds listeners last because one of them is a
 * button inside the notice dialog. Choosing a card goes through
 * AccountWithdrawSelectBankCardActivity. onActivityResult copies the returned bank id, province,
 * city and opening bank into fields, sets bankInfoComplete and refreshes the fee and received
 * amount. Submit validates the input, then either runs WithdrawTask against
 * recharge/askForWithDraw.action or shows the select-bank dialog.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvilix.mclient.bean.MyAccountInfo;
import com.solvilix.mclient.bean.WithdrawBank;
import com.solvilix.mclient.bean.WithdrawBankDetail;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net.WithdrawBankList;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.StringUtils2;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 我要提现，页面
 *
 */
public class AccountWithdrawSetActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "AccountWithdrawSetActivity";
	@ViewInject(R.id.back_button)
	private LinearLayout backButton;
	@ViewInject(R.id.ws_bank_card_Layout)
	private LinearLayout bankCardLayout;
	@ViewInject(R.id.bottom_position_et)
	EditText amountEdit;
	@ViewInject(R.id.ok_button)
	TextView submitButton;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			startActivity(new Intent(this, MyAccount.class));
			finish();
			break;
		case R.id.ok_button:
			// Disabled before validation to block repeat taps. Each rejected branch re-enables it,
			// while the branch that starts WithdrawTask leaves it disabled.
			submitButton.setClickable(false);
			String amount = amountEdit.getText().toString().trim();
			String payPassword=payPasswordView.getText().toString().trim();
			if (TextUtils.isEmpty(amount)) {
				showToast("请输入提现金额！");
				submitButton.setClickable(true);
			} else if (parseAmount(amount) < 3) {
				showToast("提现金额不能少于3元！");
				submitButton.setClickable(true);
			}else if(TextUtils.isEmpty(payPassword)){
				showToast("请输入支付密码！");
				submitButton.setClickable(true);
			}else {
				// This is true only after a result supplied a non-empty province, city and opening
				// bank. Otherwise the select-or-add bank dialog is shown instead of posting.
				if(this.bankInfoComplete){
					// The arguments are positional: the literal "on" fills cardNumber and is sent
					// as card, bankId is sent as personAccountId, and openBankName is sent as
					// bankname. accountInfo is dereferenced here, so it must be set before the
					// user submits.
					new WithdrawTask(accountInfo.getBalance(),"on",amount,payPassword,this.bankId,this.province,this.city,this.openBankName)
									.execute(ApiEndpoints.apiBaseUrl+"recharge/askForWithDraw.action");		
				}else{
					selectBankDialog.show();
					submitButton.setClickable(true);
				}

			}

			break;
		case R.id.ws_bank_card_Layout:

			// Card selection only opens once bankDetail has been set. Until then, taps on the card
			// row do nothing.
			if(bankDetail!=null){
				Intent intent = new Intent(this, AccountWithdrawSelectBankCardActivity.class);
				intent.putExtra("havebank", "havebank");
				startActivityForResult(intent, REQUEST_SELECT_BANK);
			}

			
			break;
		case R.id.noticeBtn:
			if(noticeDialog!=null){
				noticeDialog.show();
			}
			
			break;
		case R.id.yhkBtn_notice:
			// Reached from noticeConfirmButton, which initNoticeDialog finds by this id.
			if (noticeDialog.isShowing()) {
				noticeDialog.dismiss();
			}
			break;
		default:
			break;
			
		}

	}

	@ViewInject(R.id.noticeBtn)
	private ImageView noticeButton;

	@ViewInject(R.id.ws_charge_info_text)
	private TextView infoText;
	@ViewInject(R.id.ws_current_balance_text)
	TextView balanceText;

	MyAccountInfo accountInfo;
	String bankName;
	String bankId;
	WithdrawBankDetail bankDetail;

	private Button noticeConfirmButton;

	private ImageView bankCardView;

	private View noticeView;

	private Dialog noticeDialog;

	/**
	 * Request code for the card-selection activity, and the only request code the switch in
	 * onActivityResult handles.
	 */
	protected static final int REQUEST_SELECT_BANK = 1;
	Dialog selectBankDialog;
	Dialog confirmDialog;
	String province;
	String city;
	String openBankName;
	protected static final int REQUEST_CODE_SECOND = 2;
	protected static final int REQUEST_CODE_THIRD = 3;

	Handler handler;
	String canDrawMoney;
	@ViewInject(R.id.ws_bank_card_flag)
	ImageView bankFlagView;

	public AccountWithdrawSetActivity() {
		super();
		handler = new AccountWithdrawSetHandler(this);
	}

	@ViewInject(R.id.ws_payee_name_text)
	TextView payeeNameText;
	@ViewInject(R.id.ws_balance_text)
	TextView accountBalanceText;


	@ViewInject(R.id.ws_bank_icon)
	ImageView bankIconView;
	@ViewInject(R.id.ws_bank_name_text)
	TextView bankNameText;
	@ViewInject(R.id.ws_bank_card_id_text)
	TextView bankTailText;

	@ViewInject(R.id.ws_withdraw_fee_text)
	TextView feeText;

	@ViewInject(R.id.ws_receive_payment_text)
	TextView receiveText;
	@ViewInject(R.id.ws_pay_password)
	private TextView payPasswordView;
	@ViewInject(R.id.ws_loading_layout)
	RelativeLayout loadingLayout;
	/**
	 * Only changed in onActivityResult. The 1029 branch can set it to true but never to false,
	 * while the card-selection branch can set it either way.
	 */
	boolean bankInfoComplete = false;
	boolean bankSelected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wa_set_page);
		ViewUtils.inject(this);
		bankCardView = (ImageView) findViewById(R.id.ws_bank_card_view);
		loadAccountInfo();

		initNoticeDialog();
		initBankDialog();
		initConfirmDialog();

		bindListeners();

	}

	

	/**
	 * The fee is 2 for each started block of the amount. A block is 50000 for the four bank names
	 * listed and 20000 for any other name, including null. Example: 60000 at one of the four gives
	 * 60000/50000 = 1 block for 2, plus 2 for the remainder of 10000, so 4. Exactly 50000 gives 2.
	 * 100.5 at another bank gives 0 full blocks and 2 for the remainder, so 2.
	 */
	final int calculateFee(Double amount, String name) {
		int fee = 0;
		if ("中国工商银行".equals(name) || "中国农业银行".equals(name)
				|| "中国建设银行".equals(name) || "招商银行".equals(name)) {
			fee = ((int) Math.floor(amount) / 50000) * 2;
			if (amount % 50000 > 0) {
				fee += 2;
			}
		} else {
			fee = ((int) Math.floor(amount) / 20000) * 2;
			if (amount % 20000 > 0) {
				fee += 2;
			}
		}
		return fee;
	}

	/**
	 * Strings over 20 characters become their first 19 plus "...", 22 characters in all; strings
	 * of 20 or fewer pass unchanged.
	 */
	final String abbreviate(String source) {
		if (source.length() > 20) {
			source = source.substring(0, 19) + "...";
		}
		return source;
	}

	private void loadAccountInfo() {
		this.loadingLayout.setVisibility(View.VISIBLE);
		new LoadStatInfoThread(this).start();
	}

	private void bindListeners() {
		this.backButton.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
		this.bankCardLayout.setOnClickListener(this);
		// Giving the overlay a listener makes it clickable, so taps on it are consumed instead of
		// reaching the form beneath. onClick has no case for it.
		this.loadingLayout.setOnClickListener(this);
		// noticeConfirmButton is assigned in initNoticeDialog, which is why that call comes before
		// bindListeners in onCreate.
		this.noticeConfirmButton.setOnClickListener(this);
		this.noticeButton.setOnClickListener(this);
	}

	private void showToast(String error) {
		Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * -1 marks unparsable input. It is below the minimum of 3, so callers reject it without a
	 * separate check.
	 */
	private static double parseAmount(String amount) {
		try {
			return Double.parseDouble(amount);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private void initNoticeDialog() {
		noticeView = LayoutInflater.from(this).inflate(
				R.layout.wa_account_notice, null);
		// The dialog is not cancelable, so the back key leaves it open and only its confirm button
		// dismisses it.
		noticeDialog = new Dialog(this, R.style.NotificationDialog);
		noticeConfirmButton = (Button) noticeView.findViewById(R.id.yhkBtn_notice);
		noticeDialog.setContentView(noticeView);
		noticeDialog.setCancelable(false);
	}

	private void initBankDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.wa_select_or_add_bank, null);
		selectBankDialog = new Dialog(this, R.style.NotificationDialog);
		Button add = (Button) view.findViewById(R.id.ws_add_bank_card);
		Button selectOther = (Button) view
				.findViewById(R.id.ws_select_other_bank_card);
		add.setOnClickListener(new OpenAddCardClickListener(this));
		selectOther.setOnClickListener(new DismissDialogClickListener(this));
		selectBankDialog.setContentView(view);
		selectBankDialog.setCancelable(false);
	}

	private void initConfirmDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.wa_confirm_info,
				null);
		confirmDialog = new Dialog(this, R.style.NotificationDialog);
		Button confirm = (Button) view
				.findViewById(R.id.ws_confirm_info_button);
		confirm.setOnClickListener(new CloseSetPageClickListener(this));

		confirmDialog.setContentView(view);
		confirmDialog.setCancelable(false);
	}

	/**
	 * Posts the withdrawal form in the background. Values are captured in the constructor and the
	 * target URL is execute's first argument. The response string comes back on the UI thread in
	 * onPostExecute.
	 */
	class WithdrawTask extends AsyncTask<String, String, String> {
		private String balance;
		private String cardNumber;
		private String money;
		private String payPassword;
		private String personAccountId;
		private String city;
		private String province;
		private String bankName;
		final AccountWithdrawSetActivity activity = AccountWithdrawSetActivity.this;

		public WithdrawTask(String balance,String cardNumber,String money,String payPassword,String personAccountId,String province,String city,String bankName){

			this.balance=balance;
			this.cardNumber=cardNumber;
			this.money=money;
			this.payPassword=payPassword;
			this.personAccountId=personAccountId;
			this.province=province;
			this.city=city;
			this.bankName=bankName;
		}

		@Override
		protected void onPreExecute() {
			loadingLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			return postWithdraw(params);
		}

		protected String postWithdraw(String... params) {
			// Creates a new client for each request. postForm's return value becomes the task's
			// result, and handleResult treats null as a failed request.
			SessionHttpClient httpClient=new SessionHttpClient();
			Map<String, String> data=new HashMap<String, String>();
			data.put("balance", this.balance);
			data.put("card", this.cardNumber);
			data.put("money", this.money);
			data.put("paypassword", this.payPassword);
			data.put("personAccountId", this.personAccountId);
			data.put("bankname", this.bankName);
			data.put("province",this.province);
			data.put("city",this.city);
			return httpClient.postForm(params[0], data);				
			
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		/**
		 * Hides the overlay, then branches on the result. A null result runs FetchFailedRunnable,
		 * and a tip of "success" opens WithdrawSuccessActivity. Any other non-empty tip runs
		 * FetchErrorRunnable with it, and a null or empty tip shows nothing. runOnUiThread runs
		 * these at once because onPostExecute is already on the UI thread.
		 */
		protected void handleResult(String result) {
			loadingLayout.setVisibility(View.GONE);
			if (result != null) {
				String tip=JsonExtractor.getTip(result);
				if (!(tip == null || tip.equals(""))) {
					if (tip.equals("success")) {
						Intent intent = new Intent(AccountWithdrawSetActivity.this,	WithdrawSuccessActivity.class);
						// The amount is read again from the field at this point, not taken from
						// the value that was posted.
						intent.putExtra("WithDrawMoney", amountEdit.getText().toString().trim());
						startActivity(intent);
					} else {
						runOnUiThread(new FetchErrorRunnable(this, tip));						
					}
				}
			} else {
				runOnUiThread(new FetchFailedRunnable(this));
							}
			super.onPostExecute(result);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Checked before, and apart from, the request code. Since 1029 is not RESULT_OK, the
		// REQUEST_SELECT_BANK branch below skips such results, and here bankInfoComplete can only
		// become true.
		if(resultCode==1029){
			this.province=data.getStringExtra("ALprovince");
			this.city=data.getStringExtra("ALcity");
			this.openBankName=data.getStringExtra("ALbankname");
			if(StringUtils2.isNotEmpty(this.province)&&StringUtils2.isNotEmpty(this.city)&&StringUtils2.isNotEmpty(this.openBankName))
			{
				this.bankInfoComplete=true;
			}
		}
		switch (requestCode) {
		case REQUEST_SELECT_BANK:
			
			if (resultCode == RESULT_OK && data!=null) {
				String type = data.getExtras().getString("type");
				String cardNumber = data.getExtras().getString("bank_end");
				bankName = data.getExtras().getString("bank_name");
				bankId = data.getExtras().getString("bank_id");
				
				String flag = data.getStringExtra("bank_flag");
				if (flag != null && !flag.equals("")) {
					// Flag "1" shows the marker and any other non-empty value hides it. A missing
					// or empty flag leaves the marker as it was.
					if (flag.equals("1")) {
						bankFlagView.setVisibility(View.VISIBLE);
					} else {
						bankFlagView.setVisibility(View.GONE);
					}
				}

				String balance = data.getStringExtra("bank_canDrawMoney");
				// An empty or missing balance keeps the previous display and the previous
				// canDrawMoney.
				if (balance != null && !balance.equals("")) {
					balanceText.setText("￥" + balance);
					canDrawMoney = balance;
				}
				
				this.province = data.getExtras().getString("bank_province");
				this.city = data.getExtras().getString("bank_city");
				this.openBankName = data.getExtras().getString("bank_bankName");
				// Unlike the 1029 branch, a missing value here resets bankInfoComplete to false.
				if(StringUtils2.isNotEmpty(this.province)&&StringUtils2.isNotEmpty(this.city)&&StringUtils2.isNotEmpty(this.openBankName))
				{this.bankInfoComplete=true;}
				else {
					this.bankInfoComplete=false;
				}
				
				
				if (!TextUtils.isEmpty(type)) {

					for (WithdrawBank bank : WithdrawBankList
							.getWithdrawBanks()) {
						// type must be numeric or parseInt throws. bankSelected becomes true even
						// if no bank value matches.
						if (Integer.parseInt(type) == bank.value) {
							bankIconView.setImageResource(bank.id);
							bankNameText.setText(bank.name);
							break;
						}
					}
					this.bankSelected = true;
				}

				if (!TextUtils.isEmpty(cardNumber)) {
					this.bankTailText.setText("尾号:" + cardNumber);
				}else {
					// When no card tail is returned, the row shows the add-card image instead of a
					// card number.
					bankCardView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ws_tianjia));
				}
				
				String amount =amountEdit.getText().toString();
				

				// The fee and received amount are recomputed for the newly chosen bank_name.
				// Example: "100" with 招商银行 gives a fee of 2 and a received amount of 98.
				// BigDecimal keeps the typed scale, so "100.50" gives 98.50. Amounts under 3, or
				// text that is not numeric, clear both fields.
				if (amount != null && !amount.equals("") && parseAmount(amount) >= 3) {
					BigDecimal M = new BigDecimal(amount);
					int compute = calculateFee(Double.valueOf(Double.parseDouble(amount)), bankName);
					BigDecimal fee = new BigDecimal(compute + "");
					this.feeText.setText(compute+"");
					this.receiveText.setText((M.subtract(fee)) + "");
				} else {
					this.feeText.setText("");
					this.receiveText.setText("");
				}
			}
			break;
		default:
			break;
		}
	}

}
