/*
 * Posted to the UI thread by LoadAccountStatThread2 when the login-session refresh returns -1; it
 * dismisses the loading dialog if it is showing and toasts a check-your-network-or-retry-later
 * message.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class AccountNetworkErrorTask implements Runnable {
    final LoadAccountStatThread2 owner;

    AccountNetworkErrorTask(LoadAccountStatThread2 owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        Toast.makeText(owner.activity.getApplicationContext(), "请检查您的网络或稍后重试",
                Toast.LENGTH_SHORT).show();
    }
}
