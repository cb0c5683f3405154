/*
 * Shows the server's tip for a failed bank-card query on the UI thread and hides both the recharge
 * button and the card info block.
 */
package com.solvilix.mclient;

import android.view.View;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.utils.ToastUtils;

class BankCardErrorTask implements Runnable {
    final BankCardLoadThread owner;

    private final String result;

    BankCardErrorTask(BankCardLoadThread owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    public void run() {
        ToastUtils.show(owner.activity.getApplicationContext(),
                JsonExtractor.getTip(result));
        owner.activity.rechargeButton.setVisibility(View.GONE);
        owner.activity.cardInfoLayout.setVisibility(View.GONE);
    }
}
