/*
 * Used when the verify reply carries a tip other than success or NOTLOGGEDIN; it hides the loading
 * layout and toasts the tip extracted from the raw response.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class VerifyServerMessageToast implements Runnable {
	private final String errorMessage;
	final VerifyRecordThread thread;

	VerifyServerMessageToast(VerifyRecordThread verifyrecordthread, String s) {
		thread = verifyrecordthread;
		errorMessage = s;
	}

	public void run() {
		thread.account.loadingLayout.setVisibility(View.INVISIBLE);

		Toast.makeText(thread.account.getApplicationContext(), JsonExtractor.getTip(errorMessage), Toast.LENGTH_SHORT)
				.show();
	}
}
