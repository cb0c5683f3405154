/*
 * Used when the statistics reply carries a tip other than success or NOTLOGGEDIN; it hides the
 * loading layout and toasts the tip extracted from the raw response.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class StatServerMessageToast implements Runnable {
	private final String errorMessage;
	final StatInfoThread statThread;

	StatServerMessageToast(StatInfoThread statinfothread, String s) {
		statThread = statinfothread;
		errorMessage = s;
	}

	public void run() {
		statThread.account.loadingLayout.setVisibility(View.INVISIBLE);

		Toast.makeText(statThread.account.getApplicationContext(), JsonExtractor.getTip(errorMessage),
				Toast.LENGTH_SHORT).show();
	}
}
