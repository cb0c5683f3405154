/*
 * Click listener that closes LuckRoleActivity by calling finish on it, returning to the screen
 * below it.
 */
package com.solvilix.mclient;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭规则页面的监听器
 */
class LuckRoleCloseListener implements OnClickListener{
    final LuckRoleActivity activity;

    LuckRoleCloseListener(LuckRoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
