/*
 * Gives the same screen state as NoBankCardTask, for when the server tip says no card record
 * exists: the balance is shown and the card block is hidden.
 */
package com.solvilix.mclient;

import android.view.View;

class NoRecordTask implements Runnable {
	final BankCardLoadThread owner;
	NoRecordTask(BankCardLoadThread owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.activity.balanceText.setText("\uffe5" +LoginSessionHelper.balance);
		owner.activity.cardInfoLayout.setVisibility(View.GONE);
	}
}
