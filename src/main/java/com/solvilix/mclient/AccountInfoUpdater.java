package com.solvilix.mclient;

import android.view.View;

import com.solvilix.mclient.bean.MyAccountInfo;

/**
 * Copies an account snapshot into the activity's text views. It touches views, so it is posted to
 * the UI thread.
 */
class AccountInfoUpdater implements Runnable {
	private final MyAccountInfo info;
	final /* synthetic */ MoneyRecordLoadThread viewHolder;

	AccountInfoUpdater(MoneyRecordLoadThread moneyrecordloadthread, MyAccountInfo myaccountinfo) {
		viewHolder = moneyrecordloadthread;
		info = myaccountinfo;
	}

	public void run() {
		// The spinner keeps its layout space, so the amounts below do not shift when it hides.
		viewHolder.activity.refreshLayout.setVisibility(View.INVISIBLE);
		// Every amount is shown as its String.valueOf text plus the 元 suffix. Only the balance is
		// read through a getter; the rest are read as fields.
		viewHolder.activity.interestView
				.setText((new StringBuilder(String.valueOf(info.willCollectInterest))).append("元").toString());
		viewHolder.activity.principalView
				.setText((new StringBuilder(String.valueOf(info.willCollectMoney))).append("元").toString());
		viewHolder.activity.feeView.setText((new StringBuilder(String.valueOf(info.total))).append("元").toString());
		viewHolder.activity.remainingView
				.setText((new StringBuilder(String.valueOf(info.getBalance()))).append("元").toString());
		viewHolder.activity.titleView
				.setText((new StringBuilder(String.valueOf(info.freezingMoney))).append("元").toString());
		viewHolder.activity.profitView
				.setText((new StringBuilder(String.valueOf(info.netEarningsInterest))).append("元").toString());
		viewHolder.activity.dueView
				.setText((new StringBuilder(String.valueOf(info.dueinMoney))).append("元").toString());
		viewHolder.activity.overdueView.setText((new StringBuilder(String.valueOf(info.zqzrze))).append("元").toString());
		viewHolder.activity.bonusView.setText((new StringBuilder(String.valueOf(info.zqgmze))).append("元").toString());

		viewHolder.activity.totalAmountView
				.setText((new StringBuilder(String.valueOf(info.totalRechargeMoney))).append("元").toString());
		viewHolder.activity.repaidView
				.setText((new StringBuilder(String.valueOf(info.totalWithdrawsCash))).append("元").toString());
		viewHolder.activity.penaltyView
				.setText((new StringBuilder(String.valueOf(info.willVerifyCash))).append("元").toString());
	}
}
