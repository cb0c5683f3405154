/*
 * Click listener that finishes MicroCommunityActivity, closing the screen; it holds only the
 * activity it closes.
 */
package com.solvilix.mclient;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭微社区的监听器
 */
class MicroCommunityCloseListener implements OnClickListener{
    final MicroCommunityActivity activity;

    MicroCommunityCloseListener(MicroCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
