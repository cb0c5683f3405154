package com.solvilix.mclient;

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
        // Runs on the UI thread; 4 is View.INVISIBLE, so loadingLayout keeps its space.
        owner.activity.loadingLayout.setVisibility(4);
    }
}
