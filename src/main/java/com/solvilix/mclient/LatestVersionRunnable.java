/*
 * Runs on the UI thread when the server's version matches the installed one: it hides the loading
 * overlay and toasts that the app is already current.
 */
package com.solvilix.mclient;

import android.view.View;

import com.solvilix.mclient.utils.ToastUtils;

class LatestVersionRunnable implements Runnable {
    final VersionCheckThread task;

    LatestVersionRunnable(VersionCheckThread versioncheckthread) {
        task = versioncheckthread;
    }

    @Override
    public void run() {
        task.activity.loadingLayout.setVisibility(View.INVISIBLE);
        ToastUtils.show(task.activity.getApplicationContext(), "当前版本已经是最新版本");
    }
}
