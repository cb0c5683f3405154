/*
 * UI-thread step for an empty next-page response. It toasts a network-check message and calls the
 * activity's onLoadComplete to end the load.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class LatestCollectNextPageErrorToast implements Runnable {
    final LatestCollectNextPageThread task;

    LatestCollectNextPageErrorToast(LatestCollectNextPageThread task) {
        this.task = task;
    }

    public void run() {
        Toast.makeText(this.task.activity.getApplicationContext(),
                "请检查你的网络!", Toast.LENGTH_SHORT).show();
        this.task.activity.onLoadComplete();
    }
}
