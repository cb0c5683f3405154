/*
 * UI-thread step for an empty init response. It hides the loading layout, shows the content layout
 * again and toasts a network-check message.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class BankCardInitNetworkErrorToast implements Runnable {
    final BankCardInitThread task;

    BankCardInitNetworkErrorToast(
            BankCardInitThread task) {
        this.task = task;
    }

    public void run() {
        this.task.activity.loadingLayout.setVisibility(View.GONE);
        this.task.activity.contentLayout.setVisibility(View.VISIBLE);
        Toast.makeText(this.task.activity, "请检查您的网络或稍后重试",
                Toast.LENGTH_SHORT).show();
    }
}
