/*
 * Handles a query-order reply whose tip is not success: it toasts that tip on the UI thread and
 * makes the recharge button clickable again.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.utils.ToastUtils;

class QueryOrderErrorTask implements Runnable {
    final QueryOrderThread owner;

    private final String result;

    QueryOrderErrorTask(QueryOrderThread owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    public void run() {
        ToastUtils.show(owner.activity.getApplicationContext(),
                JsonExtractor.getTip(result));
        owner.activity.rechargeButton.setClickable(true);
    }
}
