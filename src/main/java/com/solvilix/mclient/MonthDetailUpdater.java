/*
 * UI-thread runnable that fills the month-detail screen from one AccountThisDetailMonth. It hides
 * the loading layout with INVISIBLE, formats the five money totals with a 元 suffix, and shows the
 * three date counts with a (笔) suffix.
 */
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
        owner.activity.loadingLayout.setVisibility(View.INVISIBLE);
        // Pattern 0.00 keeps two decimals and a leading zero, so 5 shows as 5.00元 and 0.5 as
        // 0.50元.
        final DecimalFormat df = new DecimalFormat("0.00");
        owner.activity.repaidText.setText(df
                .format(month.totalCollectedmoney) + "元");
        owner.activity.monthIncomeText.setText(df
                .format(month.totalCollectedinterest) + "元");
        owner.activity.receivableText.setText(df
                .format(month.totalToCollectMoney) + "元");
        owner.activity.interestText.setText(df
                .format(month.totalToCollectInterest) + "元");

        owner.activity.investText.setText(month.readyDate + "(笔)");
        owner.activity.balanceText.setText(month.hasDate + "(笔)");
        owner.activity.monthExpenseText.setText(month.offDate + "(笔)");
        owner.activity.overdueText.setText(df
                .format(month.totalPenaltyinterest) + "元");
    }
}
