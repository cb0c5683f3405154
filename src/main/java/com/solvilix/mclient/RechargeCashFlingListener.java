/*
 * Turns a left-to-right fling on the cash recharge screen into a switch to the bank-transfer
 * screen and finishes the current one.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

class RechargeCashFlingListener extends GestureDetector.SimpleOnGestureListener {

	final RechargeCashActivity activity;

    RechargeCashFlingListener(RechargeCashActivity activity) {
        this.activity = activity;
    }

    @Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean result = false;
		// 从左向右滑动超过30像素时切换到银行转账页面
		if (e2.getX() - e1.getX() > 30) {
			Intent intent = new Intent(activity, RechargeBankActivity.class);
			activity.startActivity(intent);
			activity.finish();
			result = true;
		}
		return result;
	}
}
