/*
 * Shows a short "pay password set successfully" toast for PayPasswordSubmitTask; it makes no other
 * change to the activity.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class PayPasswordSetSuccessToast implements Runnable {
	final SetPayPasswordActivity.PayPasswordSubmitTask helper;

	PayPasswordSetSuccessToast(SetPayPasswordActivity.PayPasswordSubmitTask helper) {
		this.helper = helper;
	}

	public void run() {
        Toast.makeText(
                this.helper.activity.getApplicationContext(),
                "设置支付密码成功!", Toast.LENGTH_SHORT).show();
    }
}
