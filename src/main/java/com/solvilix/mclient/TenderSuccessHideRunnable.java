package com.solvilix.mclient;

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
        // Runs on the UI thread; 4 is View.INVISIBLE, so loadingLayout keeps its space.
        owner.activity.loadingLayout.setVisibility(4);
    }
}
