/*
 * Used when the card list is absent: shows only the balance, taken from LoginSessionHelper.balance
 * with a currency sign, and hides the card block.
 */
package com.solvilix.mclient;

import android.view.View;

class NoBankCardTask implements Runnable {
	final BankCardLoadThread owner;
	NoBankCardTask(BankCardLoadThread owner) {
		this.owner = owner;
	}
	public void run() {
		owner.activity.balanceText.setText("\uffe5" +LoginSessionHelper.balance);
		owner.activity.cardInfoLayout.setVisibility(View.GONE);
	}
}
