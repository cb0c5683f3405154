/*
 * Posted by StatInfoThread when the request returns nothing; it hides the loading layout and asks
 * the user to check the network.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class StatNetworkCheckToast implements Runnable {
	final StatInfoThread statThread;

	StatNetworkCheckToast(StatInfoThread statinfothread) {
		statThread = statinfothread;
	}

	public void run() {
		statThread.account.loadingLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(statThread.account.getApplicationContext(), "请检查你的网络!", Toast.LENGTH_SHORT).show();
	}
}
