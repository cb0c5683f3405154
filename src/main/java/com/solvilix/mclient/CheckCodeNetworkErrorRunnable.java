/*
 * UI-thread callback for a code check that got no response: shows a network-check toast and
 * re-enables the submit view.
 */
package com.solvilix.mclient;

class CheckCodeNetworkErrorRunnable implements Runnable {
    final CheckMobileCodeThread checker;

    CheckCodeNetworkErrorRunnable(CheckMobileCodeThread checker) {
        super();
        this.checker = checker;
    }

    @Override
    public void run() {
        checker.activity.showToast("请检查你的网络!");
        checker.activity.submitView.setClickable(true);
    }
}
