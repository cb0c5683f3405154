/*
 * Runs on the UI thread when account stat info came back empty: it toasts a network notice and
 * makes checkUpdateLayout clickable again.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.utils.ToastUtils;

class NetworkErrorToastRunnable implements Runnable {
    final AccountStatThread task;

    NetworkErrorToastRunnable(AccountStatThread accountstatthread) {
        task = accountstatthread;
    }

    @Override
    public void run() {
        ToastUtils.show(task.activity.getApplicationContext(), "请检查您的网络或稍后重试");
        task.activity.checkUpdateLayout.setClickable(true);
    }
}
