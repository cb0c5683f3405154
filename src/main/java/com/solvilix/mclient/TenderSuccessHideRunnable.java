package com.solvilix.mclient;

import android.view.View;

/**
 * 投标成功，隐藏布局layout
 */
class TenderSuccessHideRunnable implements Runnable{
    final TenderCreateTask owner;

    TenderSuccessHideRunnable(TenderCreateTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the UI thread; loadingLayout keeps its space.
        owner.activity.loadingLayout.setVisibility(View.INVISIBLE);
    }
}
