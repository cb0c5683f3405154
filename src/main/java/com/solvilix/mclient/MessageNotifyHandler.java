/*
 * Turns message-list load codes into list and layout updates on MessageNotifyActivity. Every
 * handled code ends in stopLoading, and codes 3 to 6 also set loadingLayout to GONE. Code 3 sets
 * pull-to-load and titleView visibility from the loaded messages, then creates or refreshes the
 * adapter. Code 4 shows titleView for an empty result, and codes 5 and 6 show a toast with a
 * network or server message.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * 判断请求是否成功的handler
 */
class MessageNotifyHandler extends Handler {
    final MessageNotifyActivity activity;

    MessageNotifyHandler(MessageNotifyActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                activity.stopLoading();
                break;
            case 3:
                activity.loadingLayout.setVisibility(View.GONE);
                // Pull-to-load is enabled below page 10, and the record check further down may
                // switch it off again. From pageNumber 10 on it stays off, whatever totalRecords
                // says.
                if (activity.pageNumber>=10) {
                    activity.listView.setPullLoadEnable(false);
                }else{
                    activity.listView.setPullLoadEnable(true);
                }
                if (activity.messages != null) {
                    activity.titleView.setVisibility(View.GONE);
                    // A size equal to totalRecords means everything is loaded. For example, 25 of
                    // 25 stops paging.
                    if (activity.messages.size() == activity.totalRecords) {
                        activity.listView.setPullLoadEnable(false);
                    }
                } else {
                    activity.titleView.setVisibility(View.VISIBLE);
                }
                // The adapter is built on the first code 3 and attached to listView; later pages
                // only call notifyDataSetChanged.
                if (activity.adapter == null) {
                    activity.adapter = activity.new MessageAdapter();
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                activity.stopLoading();
                break;
            case 4:
                activity.loadingLayout.setVisibility(View.GONE);
                activity.titleView.setVisibility(View.VISIBLE);
                activity.stopLoading();
                break;
            case 5:
                activity.loadingLayout.setVisibility(View.GONE);
                activity.stopLoading();
                Toast.makeText(activity.getApplicationContext(),
                        "请检查您的网络或稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                activity.loadingLayout.setVisibility(View.GONE);
                activity.stopLoading();
                String errorInfo = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), errorInfo, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
