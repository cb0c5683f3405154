/*
 * Runnable that LoanDetailLoader posts to the UI thread when its reply is empty; it shows a short
 * toast using the application context of the loader's activity.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class LoanDetailErrorTask
    implements Runnable
{
    final LoanDetailLoader task;

    LoanDetailErrorTask(LoanDetailLoader loandetailloader)
    {
        task = loandetailloader;
    }

    @Override
    public void run()
    {
        // Fixed network-error text shown briefly.
        Toast.makeText(task.activity.getApplicationContext(), "\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u6216\u7A0D\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
    }
}
