/*
 * Shows the recharge screen's loading dialog on the UI thread before BankCardLoadThread sends its
 * request.
 */
package com.solvilix.mclient;

class ShowProgressTask implements Runnable {
    final BankCardLoadThread owner;

    ShowProgressTask(BankCardLoadThread owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.loadingDialog.show();
    }
}
