/*
 * Drives the withdrawal settings screen through a chain of messages. `what` 1 carries the account
 * info sent by LoadStatInfoThread; it fills the payee name and balance, attaches the amount
 * watcher and posts `what` 2 with the user id. `what` 2 starts InitWithdrawPageThread for that id.
 * `what` 3 receives the bank detail that thread sends back and fills the card fields. Results are
 * stored in the activity's fields (bankName, canDrawMoney, bankId and others), which
 * BankCardAmountWatcher reads as the user types.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.solvilix.mclient.bean.MyAccountInfo;
import com.solvilix.mclient.bean.WithdrawBank;
import com.solvilix.mclient.bean.WithdrawBankDetail;
import com.solvilix.mclient.net.WithdrawBankList;
import com.solvilix.mclient.utils.StringUtils2;

class AccountWithdrawSetHandler extends Handler {
	final AccountWithdrawSetActivity activity;

	AccountWithdrawSetHandler(AccountWithdrawSetActivity accountWithdrawSetActivity) {
		this.activity = accountWithdrawSetActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		Message result;
		MyAccountInfo accountInfo;
		switch (msg.what) {
		case 1:
			accountInfo = (MyAccountInfo) msg.obj;
			if (accountInfo != null) {
				activity.payeeNameText.setText(activity.abbreviate(accountInfo.realname));//设置收款人姓名
				activity.accountBalanceText.setText("￥"+accountInfo.getBalance()); //设置当前账户余额
				// The watcher is attached only after account info arrives, so typing before then
				// triggers no fee calculation.
				activity.amountEdit.addTextChangedListener(new BankCardAmountWatcher(this));//监听提现金额输入框
				result = Message.obtain();
				result.what = 0x02;
				result.obj = accountInfo.id; //获取用户ID
				// Routes the id back through the activity's handler as `what` 2, which case 2
				// turns into the bank-detail request.
				activity.handler.sendMessage(result);
			}
			break;
		case 2:
			// Casts msg.obj straight to int, so it relies on case 1 having stored a boxed Integer.
			int uid = (int) msg.obj;
			Log.i("AccountWithdrawSetActivity", "result:" + uid);
			new InitWithdrawPageThread(this, uid).start();
			break;
		case 3:
			activity.bankDetail = (WithdrawBankDetail) msg.obj;
			// The loading overlay is hidden whether or not a detail arrived.
			activity.loadingLayout.setVisibility(View.INVISIBLE);
			if (activity.bankDetail != null && activity.bankDetail.personalAccount != null) {
				// Once the user has picked a bank, the server's default account no longer
				// overwrites that choice.
				if (!activity.bankSelected) {
					activity.province = activity.bankDetail.personalAccount.province;
					activity.city = activity.bankDetail.personalAccount.city;
					activity.openBankName = activity.bankDetail.personalAccount.bankname;
					if (StringUtils2.isValid(activity.province) && StringUtils2.isValid(activity.city)
							&& StringUtils2.isValid(activity.openBankName)) {
						activity.bankInfoComplete = true;
					} else {
						activity.bankInfoComplete = false;
					}

					int index = activity.bankDetail.personalAccount.type;
					activity.bankName=activity.bankDetail.personalAccount.strType;

					activity.bankTailText.setText("尾号:" + activity.bankDetail.personalAccount.account);
					activity.bankId = activity.bankDetail.personalAccount.id;
					
					activity.balanceText.setText("￥"+activity.bankDetail.personalAccount.canWithDrawMoney1); //可提现金额
					activity.canDrawMoney= activity.bankDetail.personalAccount.canWithDrawMoney1;
					if (activity.bankDetail.personalAccount.flag ==1) {
						activity.bankFlagView.setVisibility(View.VISIBLE);
					}

					// Matches personalAccount.type against each WithdrawBank.value. The first
					// match sets the icon and name; with no match both stay unchanged.
					for (WithdrawBank bank : WithdrawBankList.getWithdrawBanks()) {
						if (index == bank.value) {
							activity.bankIconView.setImageResource(bank.id);
							activity.bankNameText.setText(bank.name);
							break;
						}
					}
				}
			}
			break;
		}
	}
}
