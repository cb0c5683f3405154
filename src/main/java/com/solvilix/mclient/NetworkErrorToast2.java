/*
 * Runnable that shows a short "check your network" toast through its host thread's activity and
 * makes that activity's addButton clickable again.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class NetworkErrorToast2 implements Runnable{

	final AccountInfoLoadThread host;
	
	NetworkErrorToast2(AccountInfoLoadThread thread) {
		this.host = thread;
	}
	
	@Override
	public void run() {
		Toast.makeText(host.activity.getApplicationContext(),
				"请检查你的网络!", Toast.LENGTH_SHORT).show();
		host.activity.addButton.setClickable(true);
	}
}
