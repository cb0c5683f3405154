/*
 * Fills the recharge screen's card block on the UI thread with the first card's number and bank
 * name, the icon BankCardLoadThread chose, and the balance.
 */
package com.solvilix.mclient;

import android.view.View;

class ShowBankCardTask implements Runnable {
    final BankCardLoadThread owner;

    private final String cardNumber;

    private final String bankName;


    ShowBankCardTask(BankCardLoadThread owner, String cardNumber, String bankName) {
        this.owner = owner;
        this.cardNumber = cardNumber;
        this.bankName = bankName;
    }

    public void run() {
        owner.activity.cardInfoLayout.setVisibility(View.VISIBLE);
        owner.activity.titleText.setText("尾号:" + cardNumber);
        owner.activity.bankNameText.setText(bankName);
        // avatarResId is read when this task runs, so it must be set before the task is posted.
        owner.activity.bankIcon.setImageResource(owner.activity.avatarResId);
        owner.activity.balanceText.setText("\uffe5" + LoginSessionHelper.balance);
    }
}
