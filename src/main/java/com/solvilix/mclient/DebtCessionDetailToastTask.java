/*
 * Runnable that DebtCessionDetailLoader posts to the UI thread when its request returns nothing,
 * so the toast is built on the main thread; it reaches the activity through the loader's activity
 * field.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class DebtCessionDetailToastTask
    implements Runnable
{
    final DebtCessionDetailLoader task;

    DebtCessionDetailToastTask(DebtCessionDetailLoader debtcessiondetailloader)
    {
        task = debtcessiondetailloader;
    }

    @Override
    public void run()
    {
        // Shows the fixed network-error text.
        Toast.makeText(task.activity.getApplicationContext(), "\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u6216\u7A0D\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
    }
}
