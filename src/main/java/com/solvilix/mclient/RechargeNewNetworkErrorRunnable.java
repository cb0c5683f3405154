/*
 * UI-thread callback that shows a network-check toast on RechargePhoneNewActivity when loading
 * stat info fails.
 */
package com.solvilix.mclient;

class RechargeNewNetworkErrorRunnable implements Runnable {
    final RechargeNewStatInfoThread loader;

    RechargeNewNetworkErrorRunnable(RechargeNewStatInfoThread loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.showToast("请检查你的网络!");
    }
}
