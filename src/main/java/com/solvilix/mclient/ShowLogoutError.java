/*
 * Shows the tip from a rejected logout as a short toast, using the application context of the
 * activity that LogoutThread holds.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class ShowLogoutError implements Runnable {
	final LogoutThread thread;

	private final String message;

	ShowLogoutError(LogoutThread thread, String message) {
		this.thread = thread;
		this.message = message;
	}

	public void run() {
		Toast.makeText(this.thread.activity.getApplicationContext(), message,
				Toast.LENGTH_SHORT).show();
	}
}
