/*
 * UI-thread step for an empty first-page response. It toasts a network-check message and calls the
 * activity's onLoadComplete to end the load.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class LatestCollectFirstPageErrorToast implements Runnable {
    final LatestCollectFirstPageThread task;

    LatestCollectFirstPageErrorToast(LatestCollectFirstPageThread task) {
        this.task = task;
    }

    public void run() {
        Toast.makeText(this.task.activity.getApplicationContext(),
                "请检查你的网络!", Toast.LENGTH_SHORT).show();
        this.task.activity.onLoadComplete();
    }
}
