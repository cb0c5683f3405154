/*
 * Posted when NetworkAuthLoadThread receives a null or empty reply; it hides the content layout
 * and toasts a check-your-network message.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class NetworkCheckToastTask implements Runnable {
    final NetworkAuthLoadThread owner;

    NetworkCheckToastTask(NetworkAuthLoadThread owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.contentLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(owner.activity.getApplicationContext(), "请检查你的网络!",
                Toast.LENGTH_SHORT).show();
    }
}
