package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

/**
 * 网络请求错误的Runnable
 */
class DetailNetworkErrorRunnable implements Runnable{
    final DetailLoadThread owner;

    DetailNetworkErrorRunnable(DetailLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Touches views, so it must run on the UI thread; INVISIBLE keeps the layout's space.
        owner.activity.loadingLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(owner.activity.getApplicationContext(),
                "请检查您的网络或稍后重试", Toast.LENGTH_SHORT).show();
    }
}
