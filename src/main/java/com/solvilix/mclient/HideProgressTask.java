/*
 * Dismisses the recharge screen's loading dialog on the UI thread once BankCardLoadThread's
 * request returns.
 */
package com.solvilix.mclient;

class HideProgressTask implements Runnable {
    final BankCardLoadThread owner;

    HideProgressTask(BankCardLoadThread owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.loadingDialog.dismiss();
    }
}
