/*
 * UI-thread callback that shows a network-check toast on the activity reached through the
 * stat-info thread's code checker.
 */
package com.solvilix.mclient;

class StatInfoNetworkErrorRunnable implements Runnable {
    final RechargeStatInfoThread loader;

    StatInfoNetworkErrorRunnable(RechargeStatInfoThread loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.checker.activity.showToast("请检查你的网络!");
    }
}
