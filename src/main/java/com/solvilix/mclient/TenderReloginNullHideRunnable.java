package com.solvilix.mclient;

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
        // Runs on the UI thread; 4 is View.INVISIBLE, so loadingLayout keeps its space.
        owner.activity.loadingLayout.setVisibility(4);
    }
}
