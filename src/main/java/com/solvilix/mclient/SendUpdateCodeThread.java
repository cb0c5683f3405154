/*
 * Asks the server to send a change code, with type 3 and sendType 1, for the pay password change
 * screen, and logs the raw result. An empty or null response becomes a network toast on the UI
 * thread. Otherwise the body is sent to the activity's handler as a what-1 message.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class SendUpdateCodeThread extends Thread {
	final SetChangePayPasswordActivity activity;

	SendUpdateCodeThread(SetChangePayPasswordActivity setChangePayPasswordActivity) {
        this.activity = setChangePayPasswordActivity;
    }

	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "3");
		params.put("sendType", "1");
		String result = client.postForm(ApiEndpoints.apiBaseUrl
				+ "account/sendUpdateCode.action", params);
		Log.i("SetChangeLoginPasswordActivity", "result:" + result);
		if (TextUtils.isEmpty(result)) {
			activity.runOnUiThread(new ShowSendCodeNetworkError(this));
		} else {
			Message message = Message.obtain();
			message.obj = result;
			message.what = 1;
			this.activity.handler.sendMessage(message);
		}
    }
}
