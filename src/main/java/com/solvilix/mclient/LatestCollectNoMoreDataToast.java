/*
 * UI-thread step for when no page is left to load. It toasts a no-more-data message and calls the
 * activity's onLoadComplete to end the load.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class LatestCollectNoMoreDataToast implements Runnable {
    final LatestCollectNextPageThread task;

    LatestCollectNoMoreDataToast(LatestCollectNextPageThread task) {
        this.task = task;
    }

    public void run() {
        Toast.makeText(this.task.activity.getApplicationContext(),
                "没有更多的数据了!", Toast.LENGTH_SHORT).show();
        this.task.activity.onLoadComplete();
    }
}
