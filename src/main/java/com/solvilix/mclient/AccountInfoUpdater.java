/*
 * Copies the amounts of a MyAccountInfo into the account activity's text views, reached through
 * the loader's activity field, and hides the refresh spinner. Every value is shown as its
 * String.valueOf text followed by "元". It sets view text, so it has to run on the UI thread.
 */
package com.solvilix.mclient;

import android.view.View;

import com.solvilix.mclient.bean.MyAccountInfo;

class AccountInfoUpdater implements Runnable {
	/**
	 * Totals are read straight from fields, except the balance, which comes from getBalance().
	 */
	private final MyAccountInfo info;
	final MoneyRecordLoadThread loader;

	AccountInfoUpdater(MoneyRecordLoadThread moneyrecordloadthread, MyAccountInfo myaccountinfo) {
		loader = moneyrecordloadthread;
		info = myaccountinfo;
	}

	public void run() {
		// The spinner keeps its layout space, so the amounts below do not shift when it hides.
		loader.activity.refreshLayout.setVisibility(View.INVISIBLE);
		// There is no number formatting: a field holding 12.5 is shown as "12.5元", and the exact
		// text depends on the field's type.
		loader.activity.interestView
				.setText((new StringBuilder(String.valueOf(info.willCollectInterest))).append("元").toString());
		loader.activity.principalView
				.setText((new StringBuilder(String.valueOf(info.willCollectMoney))).append("元").toString());
		loader.activity.totalView.setText((new StringBuilder(String.valueOf(info.total))).append("元").toString());
		loader.activity.remainingView
				.setText((new StringBuilder(String.valueOf(info.getBalance()))).append("元").toString());
		loader.activity.freezingView
				.setText((new StringBuilder(String.valueOf(info.freezingMoney))).append("元").toString());
		loader.activity.profitView
				.setText((new StringBuilder(String.valueOf(info.netEarningsInterest))).append("元").toString());
		loader.activity.dueView
				.setText((new StringBuilder(String.valueOf(info.dueinMoney))).append("元").toString());
		// zqzrze and zqgmze are written into the debt transfer and debt purchase total views as
		// they stand.
		loader.activity.debtTransferTotalView.setText((new StringBuilder(String.valueOf(info.zqzrze))).append("元").toString());
		loader.activity.debtPurchaseTotalView.setText((new StringBuilder(String.valueOf(info.zqgmze))).append("元").toString());

		// The recharge, withdraw and pending withdraw totals follow the same value-plus-"元"
		// pattern.
		loader.activity.rechargeTotalView
				.setText((new StringBuilder(String.valueOf(info.totalRechargeMoney))).append("元").toString());
		loader.activity.withdrawTotalView
				.setText((new StringBuilder(String.valueOf(info.totalWithdrawsCash))).append("元").toString());
		loader.activity.pendingWithdrawView
				.setText((new StringBuilder(String.valueOf(info.willVerifyCash))).append("元").toString());
	}
}
