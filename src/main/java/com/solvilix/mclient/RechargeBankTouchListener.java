/*
 * Touch listener that forwards each touch event to the activity's gestureDetector and returns its
 * result as whether the event was consumed.
 */
package com.solvilix.mclient;

import android.view.MotionEvent;
import android.view.View;

class RechargeBankTouchListener implements View.OnTouchListener {
    final RechargeBankActivity activity;

    RechargeBankTouchListener(RechargeBankActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
