/*
 * Reports a failed pay password setup for PayPasswordSubmitTask. The user-facing message is shown
 * in a toast after the "set pay password failed:" prefix. The separate logMessage is written to
 * the log under the same prefix.
 */
package com.solvilix.mclient;

import android.util.Log;
import android.widget.Toast;

class PayPasswordSetFailureToast implements Runnable {
	final SetPayPasswordActivity.PayPasswordSubmitTask helper;

	private final String message;

	private final String logMessage;

	PayPasswordSetFailureToast(SetPayPasswordActivity.PayPasswordSubmitTask helper,
							   String message, String logMessage) {
		this.helper = helper;
		this.message = message;
		this.logMessage = logMessage;
	}

	public void run() {
		Toast.makeText(this.helper.activity.getApplicationContext(),
				"设置支付密码失败:" + this.message, Toast.LENGTH_SHORT).show();
		Log.i("SetPayPasswordActivity", "设置支付密码失败:" + this.logMessage);
	}
}
