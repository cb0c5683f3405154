/*
 * Handles messages for the bank-card selection screen in a chain of steps, writing its results
 * straight into the activity's package-visible fields. Message 1 carries the account info: it
 * stores the account and its real name, then posts message 3 with the account id to the activity's
 * handler. Message 3 starts a BankCardQueryThread for that id. Message 4 carries the card list: it
 * opens the "bank_info" preferences editor and binds the list adapter and item-click listener.
 */
package com.solvilix.mclient;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solvilix.mclient.bean.MyAccountInfo;

import java.util.List;

/**
 * 
 * 提现选择银行卡界面的Handler
 * 
 */
class AccountWithdrawBankCardHandler extends Handler {
	/**
	 * Screen whose fields every case reads and writes; it is set once in the constructor.
	 */
	final AccountWithdrawSelectBankCardActivity activity;

	 AccountWithdrawBankCardHandler(AccountWithdrawSelectBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.accountInfo = (MyAccountInfo) msg.obj;
			if (activity.accountInfo != null) {
			activity.realName = activity.accountInfo.realname;
			Message m=Message.obtain();
			m.what=3;
			m.obj=activity.accountInfo.id;
			activity.handler.sendMessage(m);
			}
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
			}
			break;

		case 3:
	
				// The id that case 1 posts is unboxed here, so it must be a non-null Integer or
				// this line throws.
				int uid=(Integer)msg.obj;
				new BankCardQueryThread(this,uid).start();
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
							// 加载完毕关闭对话框
							activity.loadingDialog.dismiss();
						}
		
			break;
		case 4:

			// 银行账户正确加载，存储各种参数
			activity.withdrawPrefs = activity
					.getSharedPreferences("bank_info", Context.MODE_PRIVATE);
			activity.withdrawEditor = activity.withdrawPrefs.edit();
			// 关闭进度条
			if (activity.loadingDialog != null
					&& activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			// A null list leaves the adapter unset and the footer visible; only a non-null list is
			// shown and made clickable.
			activity.personalAccounts = (List) msg.obj;
			if (activity.personalAccounts != null) {
				// 显示
				activity.adapter = activity.new CardAdapter();
				activity.cardListView.setAdapter(activity.adapter);
				activity.footerLayout.setVisibility(View.INVISIBLE);

				activity.cardListView.setOnItemClickListener(new WithdrawBankItemClickListener(this));
			}
			break;

		default:
			break;
		}
	}
}
