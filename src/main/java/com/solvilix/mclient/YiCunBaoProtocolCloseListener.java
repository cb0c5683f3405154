/*
 * Click listener that finishes the protocol activity when its view is tapped.
 */
package com.solvilix.mclient;

import android.view.View;

class YiCunBaoProtocolCloseListener implements View.OnClickListener {
	final YiCunBaoProtocolActivity activity;

	YiCunBaoProtocolCloseListener(YiCunBaoProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
