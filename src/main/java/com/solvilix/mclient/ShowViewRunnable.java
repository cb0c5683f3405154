/*
 * Makes the red-bag screen's content layout visible on the UI thread when posted by
 * RedBagListLoader.
 */
package com.solvilix.mclient;

import android.view.View;

class ShowViewRunnable implements Runnable {
	final MyRedBagActivity.RedBagListLoader holder;

	ShowViewRunnable(MyRedBagActivity.RedBagListLoader holder) {
		this.holder = holder;
	}

	public void run() {
		holder.activity.contentLayout.setVisibility(View.VISIBLE);
	}
}
