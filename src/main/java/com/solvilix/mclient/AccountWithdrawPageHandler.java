/*
 * Drives the withdraw screen's setup as a chain of handler messages on the UI thread. Message 1
 * carries the account info: it fills the name and balance labels, attaches the amount watcher and
 * sends message 2 with the account id. Message 2 starts a background thread for the bank data.
 * Message 3 shows the returned bank account, but only while the activity's hasBank is false.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;

import com.solvilix.mclient.bean.MyAccountInfo;
import com.solvilix.mclient.bean.WithdrawBank;
import com.solvilix.mclient.bean.WithdrawBankDetail;
import com.solvilix.mclient.net.WithdrawBankList;

import java.util.List;

class AccountWithdrawPageHandler extends Handler {
	final AccountWithdrawActivity activity;

	AccountWithdrawPageHandler(AccountWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.accountInfo = (MyAccountInfo) msg.obj;
			if (activity.accountInfo != null) {
				activity.addCardName = activity.accountInfo.realname;

				activity.headerText.setText(activity.accountInfo.realname);
				activity.tipText.setText(activity.accountInfo.getBalance());

				// The watcher is attached only after accountInfo is stored, because it reads the
				// balance from it.
				activity.amountInput.addTextChangedListener(new WithdrawAmountWatcher(this));

				Message msg1 = Message.obtain();
				msg1.what = 2;
				msg1.obj = activity.accountInfo.id;

				// Fetching bank data needs the account id, so that step waits until the account
				// info has arrived.
				activity.handler.sendMessage(msg1);
			}
			break;
		case 2:
			// 获取银行账户信息
			int uid = (Integer) msg.obj;
			new WithdrawPageThread2(this, uid).start();
			break;
		case 3:
			final WithdrawBankDetail bankDetail = (WithdrawBankDetail) msg.obj;
			if (bankDetail != null && bankDetail.personalAccount != null) {
				if (!activity.hasBank) {
					activity.bankValue = bankDetail.personalAccount.strType;
					activity.bankNameText.setText(activity.bankValue);
					activity.bankTailText.setText("尾号:" + bankDetail.personalAccount.account);
					// Looks for the icon whose value matches the account type; with no match, the
					// icon keeps its current image.
					List<WithdrawBank> withdrawBanks = WithdrawBankList.getWithdrawBanks();
					for (WithdrawBank wb : withdrawBanks) {
						if (bankDetail.personalAccount.type == wb.value) {
							activity.bankIcon.setImageResource(wb.id);
							break;
						}
					}
				}

			}
			break;
		default:
			break;
		}
	}
}
