/*
 * When the popup window it is registered on is dismissed, hides the activity's popupLayout along
 * with it.
 */
package com.solvilix.mclient.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final NewYearActivity activity;

	PopupDismissListener(NewYearActivity newYearActivity) {
		this.activity = newYearActivity;
	}

	@SuppressLint("NewApi") @Override
	public void onDismiss() {
		activity.popupLayout.setVisibility(View.GONE);
	}
}
