/*
 * Second step after CheckCodeThread succeeds. It posts the activity's phone number to
 * saveMobileAuth.action and, on a "success" tip, runs NavigateAfterMobileAuth on the UI thread.
 * Any other tip, or an empty response, ends silently with no toast.
 */
package com.solvilix.mclient;

import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class SaveMobileAuthThread extends Thread {

	final CheckCodeThread task;
	
	SaveMobileAuthThread(CheckCodeThread task) {
		this.task = task;
	}

	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", this.task.activity.phoneNumber);
		String resut = client.postForm(ApiEndpoints.apiBaseUrl + "valid/saveMobileAuth.action", params);
		
		if (!TextUtils.isEmpty(resut)) {
			String tip = JsonExtractor.getTip(resut);
			if ("success".equals(tip)) {
				this.task.activity.runOnUiThread(new NavigateAfterMobileAuth(this));
			}
		}
    }
}
