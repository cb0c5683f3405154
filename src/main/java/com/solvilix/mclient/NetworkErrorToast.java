/*
 * Runnable that shows a short "check your network" toast, reaching the application context through
 * the activity held by the owning LoadAccountStatThread3.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class NetworkErrorToast implements Runnable {
	final LoadAccountStatThread3 owner;

	NetworkErrorToast(LoadAccountStatThread3 loadAccountStatThread3) {
		owner = loadAccountStatThread3;
	}

	@Override
	public void run() {
		Toast.makeText(owner.activity.getApplicationContext(), "请检查你的网络!",
				Toast.LENGTH_SHORT).show();
	}
}
