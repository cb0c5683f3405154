/*
 * Runnable posted for PayPasswordSubmitTask. It shows a short "please check your network" toast
 * using the application context of the task's activity.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class PayPasswordNetworkErrorToast implements Runnable {
	final SetPayPasswordActivity.PayPasswordSubmitTask helper;

	PayPasswordNetworkErrorToast(SetPayPasswordActivity.PayPasswordSubmitTask helper) {
		this.helper = helper;
	}

	public void run() {
		Toast.makeText(
                this.helper.activity.getApplicationContext(),
                "请检查你的网络!", Toast.LENGTH_SHORT).show();
	}
}
