/*
 * UI-thread callback that shows a network-check toast when the member lookup returned nothing.
 */
package com.solvilix.mclient;

class RetrieveNetworkErrorRunnable implements Runnable {
    final RetrievePasswordCheckThread checker;

    RetrieveNetworkErrorRunnable(RetrievePasswordCheckThread checker) {
        super();
        this.checker = checker;
    }

    @Override
    public void run() {
        checker.activity.showToast("请检查你的网络!");
    }
}
