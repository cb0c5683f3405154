/*
 * Handles NetworkAuthLoadThread replies whose tip is neither success nor NOTLOGGEDIN: it hides the
 * content layout and toasts the server's tip, read from the stored raw reply when run.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class ServerMessageToastTask implements Runnable {
    final NetworkAuthLoadThread owner;

    private final String result;

    ServerMessageToastTask(NetworkAuthLoadThread owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    public void run() {
        owner.activity.contentLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(owner.activity.getApplicationContext(), JsonExtractor.getTip(result),
                Toast.LENGTH_SHORT).show();
    }
}
