/*
 * Runs on the UI thread when LoadAccountStatThread2 gets a null or empty reply: it closes the
 * recharge screen's loading dialog if it is showing and toasts a check-your-network message.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class AccountNetworkCheckTask implements Runnable {

    final LoadAccountStatThread2 owner;


    AccountNetworkCheckTask(LoadAccountStatThread2 owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        Toast.makeText(owner.activity.getApplicationContext(), "请检查你的网络!",
                Toast.LENGTH_SHORT).show();
    }
}
