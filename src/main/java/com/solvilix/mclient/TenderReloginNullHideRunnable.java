package com.solvilix.mclient;

import android.view.View;

/**
 * 重新登录后请求无响应，隐藏布局layout
 */
class TenderReloginNullHideRunnable implements Runnable{
    final TenderCreateTask owner;

    TenderReloginNullHideRunnable(TenderCreateTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the UI thread; loadingLayout keeps its space.
        owner.activity.loadingLayout.setVisibility(View.INVISIBLE);
    }
}
