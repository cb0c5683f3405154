/*
 * Shows a "please check your network" toast when LogoutThread's logout request returns null.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class ShowLogoutNetworkError implements Runnable {
	final LogoutThread thread;

	ShowLogoutNetworkError(LogoutThread thread) {
		this.thread = thread;
	}

	public void run() {
		Toast.makeText(this.thread.activity.getApplicationContext(), "请检查您的网络!",
				Toast.LENGTH_SHORT).show();
	}
}
