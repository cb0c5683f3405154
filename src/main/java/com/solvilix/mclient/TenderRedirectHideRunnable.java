package com.solvilix.mclient;

import android.view.View;

/**
 * 隐藏正在加载的layout
 */
class TenderRedirectHideRunnable implements Runnable{
    final TenderCreateTask owner;

    TenderRedirectHideRunnable(TenderCreateTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the UI thread; loadingLayout keeps its space.
        owner.activity.loadingLayout.setVisibility(View.INVISIBLE);
    }
}
