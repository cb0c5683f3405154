/*
 * Posted by VerifyRecordThread when the session refresh returns -1; it hides the loading layout
 * and shows a network-or-retry toast.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class VerifyNetworkErrorToast implements Runnable {
	final VerifyRecordThread thread;

	VerifyNetworkErrorToast(VerifyRecordThread verifyrecordthread) {
		thread = verifyrecordthread;
	}

	public void run() {
		thread.account.loadingLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(thread.account.getApplicationContext(), "请检查您的网络或稍后重试", Toast.LENGTH_SHORT).show();
	}
}
