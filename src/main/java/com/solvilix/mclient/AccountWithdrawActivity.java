/*
 * Withdrawal form with fields for amount, pay password and target bank card. onCreate starts
 * AccountStatThread2 for account data. It then reads the saved card from the "bank_info"
 * preferences, maps the stored bank code through WithdrawBankList to a name and icon, shows the
 * card's tail number and starts LoadAccountStatThread3. The withdraw button checks its inputs in a
 * fixed order and, if every check passes, starts WithdrawThread with the raw amount and password
 * strings. Package-visible fields such as hasBank, bankValue, accountInfo and addCardName are left
 * for the helper classes that receive this activity.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvilix.mclient.bean.MyAccountInfo;
import com.solvilix.mclient.bean.WithdrawBank;
import com.solvilix.mclient.bean.WithdrawBankDetail;
import com.solvilix.mclient.net.WithdrawBankList;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class AccountWithdrawActivity extends Activity implements
		View.OnClickListener {
	
	private static final String TAG = "AccountWithdrawActivity";

	/**
	 * Message codes for `handler`, all distinct, from 0x01 to 0x06.
	 */
	protected static final int MSG_LOAD_BANKS = 0x01;
	protected static final int MSG_LOAD_INFO = 0x02;
	protected static final int MSG_WITHDRAW = 0x03;
	private static final int MSG_ERROR = 0x04;
	private static final int MSG_NETWORK_ERROR = 0x05;
	private static final int MSG_DONE = 0x06;

	@ViewInject(R.id.backLayout)
	private LinearLayout backLayout;
	@ViewInject(R.id.headerText)
	TextView headerText;
	@ViewInject(R.id.tipText)
	TextView tipText;
	@ViewInject(R.id.bankIcon)
	ImageView bankIcon;
	@ViewInject(R.id.bankNameText)
	TextView bankNameText;
	@ViewInject(R.id.bankTailText)
	TextView bankTailText;
	@ViewInject(R.id.addBankLayout)
	private LinearLayout addBankLayout;
	@ViewInject(R.id.withdrawButton)
	TextView withdrawButton;
	@ViewInject(R.id.amountHintText)
	TextView amountHintText;
	@ViewInject(R.id.feeText)
	TextView feeText;
	@ViewInject(R.id.payPassword)
	private TextView passwordText;
	@ViewInject(R.id.selectBankLayout)
	private LinearLayout selectBankLayout;
	@ViewInject(R.id.addBankHintText)
	private TextView addBankHintText;
	@ViewInject(R.id.amountInput)
	EditText amountInput;

	MyAccountInfo accountInfo;
	boolean hasBank = false;
	String bankValue;
	private String selectedBank;
	private boolean isLoading = false;
	/**
	 * Starts as an empty list, never null.
	 */
	private List<WithdrawBankDetail.PersonalAccountList> personalAccounts = new ArrayList<WithdrawBankDetail.PersonalAccountList>();
	private int retryCount;
	Handler handler = new AccountWithdrawPageHandler(this);
	String addCardName;
	String selectedBankName;
	private WithdrawBankDetail bankDetail;
	private SharedPreferences userPreferences;
	private SharedPreferences bankPreferences;
	private SharedPreferences.Editor bankEditor;
	private SharedPreferences.Editor userEditor;
	private String bankName;
	private String bankTailNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_withdraw_funds);
		ViewUtils.inject(this);

		loadAccountInfo();
		// 获取保存的提现银行卡信息数据
		initBankInfo();
		setListeners();
	}

	private void loadAccountInfo() {
		new AccountStatThread2(AccountWithdrawActivity.this).start();
	}

	private void initBankInfo() {
		bankPreferences = getSharedPreferences("bank_info",
				Context.MODE_PRIVATE);
		// An empty default means a missing key is treated the same as no saved card.
		String savedBankName = bankPreferences.getString("bank_name", "");
		String savedBankTail = bankPreferences.getString("bank_end", "");
		// 如果银行卡名字数据为null,则按“选择提现银行卡填充数据”，否则按“添加银行卡填充数据”
		if (!TextUtils.isEmpty(savedBankName)) {
			// With a saved card, the selection layout is hidden and the add layout is shown; only
			// VISIBLE and INVISIBLE are swapped, so a GONE view keeps its state.
			if (selectBankLayout.getVisibility() == View.VISIBLE) {
				selectBankLayout.setVisibility(View.INVISIBLE);
			}
			if (addBankLayout.getVisibility() == View.INVISIBLE) {
				addBankLayout.setVisibility(View.VISIBLE);
			}
			for (WithdrawBank bank : WithdrawBankList.getWithdrawBanks()) {
				// The saved name is a numeric bank code string compared against each bank's value;
				// a non-numeric string makes parseInt throw. The first match wins, and with no
				// match the name text is left unchanged.
				if (Integer.parseInt(savedBankName) == bank.value) {
					bankNameText.setText(bank.name);
					selectedBankName = bank.name;
					bankIcon.setImageResource(bank.id);
					break;
				}
			}
			// Set whenever a saved name exists, even if no bank in the list matched it.
			hasBank = true;
		}
		if (!TextUtils.isEmpty(savedBankTail)) {
			// E.g. a saved tail of "1234" shows as "尾号:1234".
			bankTailText.setText("尾号:" + savedBankTail);
		}
		new LoadAccountStatThread3(AccountWithdrawActivity.this).start();
		addBankHintText.setText("添加银行卡");
	}

	private void setListeners() {
		backLayout.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
		addBankLayout.setOnClickListener(this);
		selectBankLayout.setOnClickListener(this);
	}

	/**
	 * Fee is 2 plus 2 for each full 50000 at the four named banks, or for each full 20000 at any
	 * other bank, using integer division. E.g. 120000 gives 2+2*2=6 at a named bank and 2+6*2=14
	 * elsewhere; 19999 gives 2 at either.
	 */
	final int calculateFee(int amount, String type) {
		int fee = 0;
		if ("工商银行".equals(type) || "中国农业银行".equals(type)
				|| "中国建设银行".equals(type) || "招商银行".equals(type)) {
			fee = 2 + (amount / 50000) * 2;
		} else {
			fee = 2 + (amount / 20000) * 2;
		}
		return fee;
	}

	final void showToast(String msg) {
		// Uses the application context, so the toast does not depend on this activity's window.
		Toast.makeText(AccountWithdrawActivity.this.getApplicationContext(),
				msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first, non-repeated back press navigates; super still runs afterwards, so
		// default back handling happens as well.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			ActivityNavigator.startActivity(AccountWithdrawActivity.this, MyAccount.class);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			startActivity(new Intent(AccountWithdrawActivity.this,
					MyAccount.class));
			finish();
			break;
		case R.id.withdrawButton:// 提现按钮
			String amount = amountInput.getText().toString().trim();
			String password = passwordText.getText().toString().trim();
			// Checks run in this order: empty amount, non-positive amount, empty password, then
			// missing card. The first failure shows a toast and stops.
			if (TextUtils.isEmpty(amount)) {
				showToast("抱歉，请输入金额！");
				break;
			}
			// Rejects zero and negative values; a non-integer entry such as "12.5" makes parseLong
			// throw.
			if (Long.parseLong(amount) <= 0) {
				showToast("抱歉您请输入金额，应大于0元！");
				break;
			}
			if (TextUtils.isEmpty(password)) {
				showToast("抱歉，请输入支付密码！");
				break;
			}
			// With no card name shown, the user is sent to the card selection screen with an extra
			// naming this activity, and this screen stays open.
			if (TextUtils.isEmpty(bankNameText.getText().toString().trim())) {
				ToastUtils.show(AccountWithdrawActivity.this,
						"您还没有银行卡,请先添加银行卡!");
				Intent intentC = new Intent(AccountWithdrawActivity.this,
						AccountWithdrawSelectBankCardActivity.class);
				intentC.putExtra("AccountWithdrawActivity",
						"AccountWithdrawActivity");
				startActivity(intentC);
				break;
			}
			// Passes the trimmed strings; the amount was parsed only for the check above.
			new WithdrawThread(AccountWithdrawActivity.this, amount, password)
					.start();
			break;
		case R.id.addBankLayout:
			// The hint changes only when no bank detail has been loaded; this screen then stays
			// under the add-bank screen.
			if (bankDetail == null) {
				addBankHintText.setText("请添加银行卡");
			}
			Intent intent = new Intent(AccountWithdrawActivity.this,
					AccountWithdrawAddBankActivity.class);
			intent.putExtra("AddCardName", addCardName);
			startActivity(intent);

			break;
		case R.id.selectBankLayout:
			Intent intenta = new Intent(AccountWithdrawActivity.this,
					AccountWithdrawAddBankActivity.class);
			intenta.putExtra("AddCardName", addCardName);
			startActivity(intenta);
			finish();
			break;
		}
	}

}
