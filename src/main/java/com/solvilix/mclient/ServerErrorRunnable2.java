/*
 * Runs on the UI thread when the version request returned a non-success tip. It hides the loading
 * overlay and toasts that tip, extracted here from the raw reply passed in.
 */
package com.solvilix.mclient;

import android.view.View;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.utils.ToastUtils;

class ServerErrorRunnable2 implements Runnable {
    final VersionCheckThread task;
    private final String message;

    ServerErrorRunnable2(VersionCheckThread versioncheckthread, String s) {
        task = versioncheckthread;
        message = s;
    }

    @Override
    public void run() {
        task.activity.loadingLayout.setVisibility(View.INVISIBLE);
        ToastUtils.show(task.activity.getApplicationContext(), JsonExtractor.getTip(message));
    }
}
