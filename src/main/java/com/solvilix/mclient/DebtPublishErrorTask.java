/*
 * UI-thread runnable that DebtPublishListLoader posts when the reply's tip is not success; it
 * hides the loading view with GONE and toasts that tip text, read from the raw reply it was given.
 */
package com.solvilix.mclient;

import android.view.View;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.utils.ToastUtils;

class DebtPublishErrorTask
    implements Runnable
{
    final DebtPublishListLoader task;
    private final String message;

    DebtPublishErrorTask(DebtPublishListLoader debtpublishlistloader, String s)
    {
        task = debtpublishlistloader;
        message = s;
    }

    @Override
    public void run()
    {
        task.activity.loadingLayout.setVisibility(View.GONE);
        ToastUtils.show(task.activity.getApplicationContext(), JsonExtractor.getTip(message));
    }
}
