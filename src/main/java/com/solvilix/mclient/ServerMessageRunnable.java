/*
 * Posted to the UI thread by NetworkAuthRecordThread when the response tip is neither success nor
 * NOTLOGGEDIN. It hides the panel and shows the tip extracted from the raw response as a short
 * toast.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class ServerMessageRunnable implements Runnable {
    private final String errorMessage;
    final NetworkAuthRecordThread thread;

    ServerMessageRunnable(NetworkAuthRecordThread thread, String errorMessage) {
        this.thread = thread;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        thread.activity.panel.setVisibility(View.INVISIBLE);
        Toast.makeText(thread.activity.getApplicationContext(), JsonExtractor.getTip(errorMessage), Toast.LENGTH_SHORT).show();
    }
}
