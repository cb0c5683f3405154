/*
 * Applies DebtPublishListLoader results on the list screen. Code 0 means a page was stored: the
 * handler hides the loading view, sets titleImage and pull-to-load from the list size, creates the
 * adapter on first use or notifies it, and then calls onLoadFinished. Code 1 means there was no
 * data, and it shows titleImage.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DebtPublishHandler extends Handler
{
    final DebtPublishActivity activity;

    DebtPublishHandler(DebtPublishActivity debtpublishactivity)
    {
        activity = debtpublishactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 0:
            activity.loadingLayout.setVisibility(View.GONE);
            // A null list shows titleImage, and a loaded list hides it.
            if(activity.publishList != null){
    	        activity.titleImage.setVisibility(View.GONE);
    	        // everything on the server is loaded, stop offering more; else offer it again
    	        if(activity.publishList.size() == activity.loadedCount){
    	        	activity.publishListView.setPullLoadEnable(false);
    	        }else{
    	        	activity.publishListView.setPullLoadEnable(true);
    	        }
            }else{
            	activity.titleImage.setVisibility(View.VISIBLE);
            }
            // The first code 0 creates and attaches the adapter, and later ones only notify it of
            // the changed list.
            if(activity.adapter == null){
            	activity.adapter = activity.new PublishAdapter();
            	activity.publishListView.setAdapter(activity.adapter);
            }else{
            	activity.adapter.notifyDataSetChanged();
            }
            activity.onLoadFinished();
            break;
        case 1:
            activity.loadingLayout.setVisibility(View.GONE);
            activity.titleImage.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }
}
