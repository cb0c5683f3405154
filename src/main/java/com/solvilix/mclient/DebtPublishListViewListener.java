/*
 * Handles pull gestures on publishListView. Load-more stops any refresh and fetches the next page,
 * while refresh turns off load-more, flags the next load as a replacement and restarts from page
 * 1.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.view.XListView;

class DebtPublishListViewListener
    implements XListView.XListViewListener
{
    final DebtPublishActivity activity;

    DebtPublishListViewListener(DebtPublishActivity debtpublishactivity)
    {
        activity = debtpublishactivity;
    }

    @Override
    public void onLoadMore()
    {
        activity.publishListView.stopRefresh();
        activity.loadData();
    }

    @Override
    public void onRefresh()
    {
    	activity.publishListView.setPullLoadEnable(false);
        activity.isNewIntent = true;
        activity.pageIndex = 1;
        activity.loadData();
    }
}
