/*
 * Used when QueryOrderThread gets a null reply; it toasts a cannot-reach-server message and
 * re-enables the recharge button.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.utils.ToastUtils;

class QueryOrderNetworkErrorTask implements Runnable {
    final QueryOrderThread owner;

    QueryOrderNetworkErrorTask(QueryOrderThread owner) {
        this.owner = owner;
    }

    public void run() {
        ToastUtils.show(owner.activity
                .getApplicationContext(), "无法连接到服务器");
        owner.activity.rechargeButton.setClickable(true);
    }
}
