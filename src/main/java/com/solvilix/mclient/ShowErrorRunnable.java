package com.solvilix.mclient;

import android.view.View;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.utils.ToastUtils;

/**
 * Posted to the UI thread: hides the loading view and toasts the tip text of the server reply.
 */
class ShowErrorRunnable implements Runnable
{
    final DebtCessionLoadThread owner;
    private final String message;

    ShowErrorRunnable(DebtCessionLoadThread debtcessionloadthread, String s)
    {
        owner = debtcessionloadthread;
        message = s;
    }

    @Override
    public void run()
    {
        owner.activity.loadingLayout.setVisibility(View.GONE);
        ToastUtils.show(owner.activity.getApplicationContext(), JsonExtractor.getTip(message));
    }
}
