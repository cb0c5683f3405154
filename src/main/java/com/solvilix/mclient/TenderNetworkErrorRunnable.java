package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

/**
 * 提示网络错误并隐藏正在加载的layout
 */
class TenderNetworkErrorRunnable implements Runnable{
    final TenderCreateTask owner;

    TenderNetworkErrorRunnable(TenderCreateTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Shows the toast first, then makes loadingLayout INVISIBLE; both need the UI thread.
        Toast.makeText(owner.activity.getApplicationContext(),
                "请检查您的网络或稍后重试", Toast.LENGTH_SHORT).show();
        owner.activity.loadingLayout.setVisibility(View.INVISIBLE);
    }
}
