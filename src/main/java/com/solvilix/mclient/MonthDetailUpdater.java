package com.solvilix.mclient;

import android.view.View;

import com.solvilix.mclient.bean.AccountThisDetailMonth;

import java.text.DecimalFormat;

class MonthDetailUpdater implements Runnable {
    final AccountMonthDetailLoader owner;
    private final AccountThisDetailMonth month;

    MonthDetailUpdater(AccountMonthDetailLoader owner,
            AccountThisDetailMonth month) {
        super();
        this.owner = owner;
        this.month = month;
    }

    @Override
    public void run() {
        owner.activity.loadingView.setVisibility(View.INVISIBLE);
        final DecimalFormat df = new DecimalFormat("0.00");
        owner.activity.collectedMoneyText.setText(df
                .format(month.totalCollectedmoney) + "元");
        owner.activity.collectedInterestText.setText(df
                .format(month.totalCollectedinterest) + "元");
        owner.activity.toCollectMoneyText.setText(df
                .format(month.totalToCollectMoney) + "元");
        owner.activity.toCollectInterestText.setText(df
                .format(month.totalToCollectInterest) + "元");

        owner.activity.readyDateText.setText(month.readyDate + "(笔)");
        owner.activity.hasDateText.setText(month.hasDate + "(笔)");
        owner.activity.offDateText.setText(month.offDate + "(笔)");
        owner.activity.penaltyInterestText.setText(df
                .format(month.totalPenaltyinterest) + "元");
    }
}
