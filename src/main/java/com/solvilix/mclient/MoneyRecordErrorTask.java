/*
 * Shown when MoneyRecordLoadThread gets no response: it hides the refresh layout and toasts a
 * check-your-network message.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class MoneyRecordErrorTask implements Runnable {
    final MoneyRecordLoadThread owner;

    MoneyRecordErrorTask(MoneyRecordLoadThread owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.refreshLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(owner.activity.getApplicationContext(), "请检查你的网络!",
                Toast.LENGTH_SHORT).show();
    }
}
