/*
 * UI-thread runnable that DebtPublishListLoader posts when the server reply is null; it hides the
 * loading view and toasts a fixed message through ToastUtils with the application context.
 */
package com.solvilix.mclient;

import android.view.View;

import com.solvilix.mclient.utils.ToastUtils;

class DebtPublishNetworkErrorTask
    implements Runnable
{
    final DebtPublishListLoader task;

    DebtPublishNetworkErrorTask(DebtPublishListLoader debtpublishlistloader)
    {
        task = debtpublishlistloader;
    }

    @Override
    public void run()
    {
        // Here the loading view becomes INVISIBLE, not GONE, before the network-error toast.
        task.activity.loadingLayout.setVisibility(View.INVISIBLE);
        ToastUtils.show(task.activity.getApplicationContext(), "\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u6216\u7A0D\u540E\u91CD\u8BD5");
    }
}
