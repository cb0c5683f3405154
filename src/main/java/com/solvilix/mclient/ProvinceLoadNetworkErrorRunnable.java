/*
 * Runs on the UI thread after the province request returns an empty reply. It replaces the loading
 * layout with the error layout and shows a fixed network-check toast.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class ProvinceLoadNetworkErrorRunnable implements Runnable {
	final AccountWithdrawProvinceLoadThread loader;

	ProvinceLoadNetworkErrorRunnable(AccountWithdrawProvinceLoadThread loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.activity.loadingLayout.setVisibility(View.GONE);
		loader.activity.errorLayout.setVisibility(View.VISIBLE);
		Toast.makeText(loader.activity.getApplicationContext(), "请检查你的网络!",
				Toast.LENGTH_SHORT).show();
	}
}
