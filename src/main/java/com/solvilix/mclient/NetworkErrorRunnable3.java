/*
 * Posted to the UI thread by NetworkAuthRecordThread when the session refresh returns -1. It hides
 * the activity's panel and shows a short network-error toast.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class NetworkErrorRunnable3 implements Runnable {

    final NetworkAuthRecordThread thread;

    NetworkErrorRunnable3(NetworkAuthRecordThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.activity.panel.setVisibility(View.INVISIBLE);
        Toast.makeText(thread.activity.getApplicationContext(), "请检查您的网络或稍后重试", Toast.LENGTH_SHORT).show();
    }
}
