/*
 * Runs on the UI thread when the version request got no reply: it hides the loading overlay and
 * toasts that the server could not be reached.
 */
package com.solvilix.mclient;

import android.view.View;

import com.solvilix.mclient.utils.ToastUtils;

class ConnectFailRunnable implements Runnable {
    final VersionCheckThread task;

    ConnectFailRunnable(VersionCheckThread myversionthread) {
        task = myversionthread;
    }

    @Override
    public void run() {
        task.activity.loadingLayout.setVisibility(View.INVISIBLE);
        ToastUtils.show(task.activity.getApplicationContext(), "无法连接到服务器");
    }
}
