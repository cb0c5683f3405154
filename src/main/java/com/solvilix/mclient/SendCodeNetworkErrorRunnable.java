/*
 * UI-thread callback that shows a network-check toast when the send-code request returned nothing.
 */
package com.solvilix.mclient;

class SendCodeNetworkErrorRunnable implements Runnable {
    final SendMobileCodeThread sender;

    SendCodeNetworkErrorRunnable(SendMobileCodeThread sender) {
        super();
        this.sender = sender;
    }

    @Override
    public void run() {
        sender.activity.showToast("请检查你的网络!");
    }
}
