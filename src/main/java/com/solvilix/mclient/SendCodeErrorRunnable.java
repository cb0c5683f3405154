/*
 * UI-thread callback that shows the tip from a failed send-code request as a toast on
 * RechargePhoneActivity.
 */
package com.solvilix.mclient;

class SendCodeErrorRunnable implements Runnable {
    final SendMobileCodeThread sender;
    private final String message;

    SendCodeErrorRunnable(SendMobileCodeThread sender, final String message) {
        super();
        this.sender = sender;
        this.message = message;
    }

    @Override
    public void run() {
        sender.activity.showToast(message);
    }
}
