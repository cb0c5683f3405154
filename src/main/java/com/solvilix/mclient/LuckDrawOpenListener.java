/*
 * Click listener that opens LuckRoleActivity from LuckDrawActivity through ActivityNavigator. It
 * holds no state besides the owning activity, which serves as the launch context.
 */
package com.solvilix.mclient;

import android.view.View;
import android.view.View.OnClickListener;

import com.solvilix.mclient.utils.ActivityNavigator;

/**
 * 跳转至抽奖规则页面的监听器
 */
class LuckDrawOpenListener implements OnClickListener{
    final LuckDrawActivity activity;

    LuckDrawOpenListener(LuckDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.start(activity, LuckRoleActivity.class);
    }

}
