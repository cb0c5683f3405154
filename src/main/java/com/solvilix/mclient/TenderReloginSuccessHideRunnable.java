package com.solvilix.mclient;

import android.view.View;

/**
 * 重新登录后投标成功，隐藏布局layout
 */
class TenderReloginSuccessHideRunnable implements Runnable{
    final TenderCreateTask owner;

    TenderReloginSuccessHideRunnable(TenderCreateTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the UI thread; loadingLayout keeps its space.
        owner.activity.loadingLayout.setVisibility(View.INVISIBLE);
    }
}
