/*
 * Feeds each touch to the activity's gestureDetector and returns its result, so the view consumes
 * a touch only when the detector reports it handled.
 */
package com.solvilix.mclient;

import android.view.MotionEvent;
import android.view.View;

class RechargeCashTouchListener implements View.OnTouchListener {

	final RechargeCashActivity activity;

    RechargeCashTouchListener(RechargeCashActivity activity) {
        this.activity = activity;
    }

    @Override
	public boolean onTouch(View v, MotionEvent event) {
		return this.activity.gestureDetector.onTouchEvent(event);
	}
}
