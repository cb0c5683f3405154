/*
 * Handler bound to the pay password screen whose handleMessage leaves every message it receives
 * unhandled.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;

class RechargePayPasswordHandler extends Handler {

	final RechargePayPasswordActivity activity;

    RechargePayPasswordHandler(RechargePayPasswordActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {

	}
}
