/*
 * Click listener that closes the DebtPublishActivity it was built with by calling finish,
 * whichever view was clicked.
 */
package com.solvilix.mclient;

import android.view.View;

class DebtPublishBackListener
    implements android.view.View.OnClickListener
{
    final DebtPublishActivity activity;

    DebtPublishBackListener(DebtPublishActivity debtpublishactivity)
    {
        activity = debtpublishactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
