/*
 * UI-thread callback for a failed RegisterTask: hides the register activity's loading layout and
 * shows a generic check-network-or-retry-later toast.
 */
package com.solvilix.mclient;

import android.view.View;

import com.solvilix.mclient.utils.ToastUtils;

class HideProgressErrorRunnable implements Runnable {
    final RegisterActivity.RegisterTask owner;

    HideProgressErrorRunnable(RegisterActivity.RegisterTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.loadingLayout.setVisibility(View.GONE);
        ToastUtils.show(owner.activity.getApplicationContext(), "请检查您的网络或稍后重试");
    }
}
