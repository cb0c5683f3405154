/*
 * Turns a leftward fling on the bank recharge screen into a switch to RechargeCashActivity,
 * finishing the current screen and using a slide animation.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

class BankSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RechargeBankActivity activity;

    BankSwipeGestureListener(RechargeBankActivity activity) {
        this.activity = activity;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        boolean result = false;
        // 手指向左滑动
        if ((e1.getX() - e2.getX()) > 30) {
            Intent intent = new Intent(activity,
                    RechargeCashActivity.class);
            activity.startActivity(intent);
            activity.finish();// 当前窗口销毁
            // 以动画的形式切换窗口
            activity.overridePendingTransition(android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);// 切换效果
            // Returning true marks the fling as consumed.
            result = true;
        }
        return result;
    }
}
