/*
 * Runs on a background thread: waits two seconds, posts the id as a form field to the
 * collect-lookup endpoint and, when the reply's tip is success, sends the whole reply text to the
 * activity's handler.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class CollectRecordThread extends Thread {
    final AccountTenderRecoveryActivity activity;
	private final String id;

    CollectRecordThread(AccountTenderRecoveryActivity activity,String id) {
        this.activity = activity;
        this.id = id;
    }

	public void run() {
		// The pause comes before any network work, so a result never arrives sooner than two
		// seconds after start.
		SystemClock.sleep(2000);
		SessionHttpClient client = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		String result = client.postForm(ApiEndpoints.apiBaseUrl + "account/findCollectByHsql.action", params);
		if (!TextUtils.isEmpty(result)) {
			String tip = JsonExtractor.getTip(result);
			if (tip.equals("success")) {
				// The message's what field is left unset, so the receiver gets the full reply in
				// obj, not just its data part.
				Message msg = Message.obtain();
				msg.obj = result;
				this.activity.handler.sendMessage(msg);
			}
		}
	}
}
