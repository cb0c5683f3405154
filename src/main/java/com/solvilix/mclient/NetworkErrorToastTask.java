/*
 * Used when the session refresh in NetworkAuthLoadThread returns -1: it hides the content layout
 * and toasts a check-your-network-or-retry-later message.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class NetworkErrorToastTask implements Runnable {
    final NetworkAuthLoadThread owner;

    NetworkErrorToastTask(NetworkAuthLoadThread owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.contentLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(owner.activity.getApplicationContext(), "请检查您的网络或稍后重试",
                Toast.LENGTH_SHORT).show();
    }
}
