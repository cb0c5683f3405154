/*
 * Posted by AccountMonthDetailLoader; it hides that activity's loading layout and toasts a
 * check-your-network message.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class RechargeNetworkToastTask implements Runnable {
    final AccountMonthDetailLoader owner;

    RechargeNetworkToastTask(AccountMonthDetailLoader owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.loadingLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(owner.activity.getApplicationContext(), "请检查你的网络!",
                Toast.LENGTH_SHORT).show();
    }
}
