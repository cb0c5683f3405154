/*
 * Posted by StatInfoThread when the session refresh returns -1; it hides the loading layout and
 * shows a network-or-retry toast.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class StatNetworkErrorToast implements Runnable {
	final StatInfoThread statThread;

	StatNetworkErrorToast(StatInfoThread statinfothread) {
		statThread = statinfothread;
	}

	public void run() {
		statThread.account.loadingLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(statThread.account.getApplicationContext(), "请检查您的网络或稍后重试", Toast.LENGTH_SHORT).show();
	}
}
