/*
 * Returns true for every touch event, marking each one consumed, so touches on the attached view
 * go no further.
 */
package com.solvilix.mclient.activity;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
	final HomeActivity activity;

	NoOpTouchListener(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
