/*
 * UI-thread step for an init tip other than success. It shows the content layout in place of the
 * loading layout and displays a short message through ToastUtils.
 */
package com.solvilix.mclient;

import android.view.View;

import com.solvilix.mclient.utils.ToastUtils;

class BankCardInitTipRunnable implements Runnable {
    final BankCardInitThread task;

    BankCardInitTipRunnable(
            BankCardInitThread task) {
        this.task = task;
    }

    public void run() {
        this.task.activity.loadingLayout.setVisibility(View.GONE);
        this.task.activity.contentLayout.setVisibility(View.VISIBLE);
        ToastUtils.show(this.task.activity, "tip");
    }
}
