/*
 * On the UI thread, hides the loading layout and shows a network error toast when the funds info
 * request returned nothing.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class ShowNetworkErrorTask implements Runnable {
	final FundsInfoLoadThread owner;

	ShowNetworkErrorTask(FundsInfoLoadThread owner) {
		this.owner = owner;
	}

	public void run() {
		owner.activity.loadingLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(owner.activity.getApplicationContext(), "请检查你的网络!", Toast.LENGTH_SHORT).show();
	}
}
