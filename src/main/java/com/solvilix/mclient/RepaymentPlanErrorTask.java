/*
 * Runnable that RepaymentPlanLoader posts to the UI thread when the plan reply is empty; it shows
 * a short toast and reaches the activity through the loader's handler.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class RepaymentPlanErrorTask
    implements Runnable
{
    final RepaymentPlanLoader task;

    RepaymentPlanErrorTask(RepaymentPlanLoader repaymentplanloader)
    {
        task = repaymentplanloader;
    }

    @Override
    public void run()
    {
        // Fixed network-error text shown briefly.
        Toast.makeText(task.owner.activity.getApplicationContext(), "\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u6216\u7A0D\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
    }
}
