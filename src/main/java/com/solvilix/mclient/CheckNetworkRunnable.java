/*
 * Posted to the UI thread by NetworkAuthRecordThread when the auth-record request returns an empty
 * response. It hides the activity's panel and shows a short check-your-network toast.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class CheckNetworkRunnable implements Runnable {

    final NetworkAuthRecordThread thread;

    CheckNetworkRunnable(NetworkAuthRecordThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.activity.panel.setVisibility(View.INVISIBLE);
        Toast.makeText(thread.activity.getApplicationContext(),
                "请检查你的网络!", Toast.LENGTH_SHORT)
                .show();
    }
}
