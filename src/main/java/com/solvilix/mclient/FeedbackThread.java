/*
 * Posts the activity's suggestionText to the suggestion endpoint and hands the raw response, which
 * may be null, to the activity's handler as message.obj.
 */
package com.solvilix.mclient;

import android.os.Message;

import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class FeedbackThread extends Thread {
	final SetUserFeedBackActivity activity;

	FeedbackThread(SetUserFeedBackActivity SetUserFeedBackActivity) {
		this.activity = SetUserFeedBackActivity;
	}

	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		// suggestionText is read when the thread runs, so it must be set before start.
		params.put("suggestionContent",
				this.activity.suggestionText);
		String result = client.postForm(ApiEndpoints.apiBaseUrl
				+ "account/userAddSuggestion.action", params);
		Message message = Message.obtain();
		message.obj = result;
		this.activity.handler.sendMessage(message);
	}
}
