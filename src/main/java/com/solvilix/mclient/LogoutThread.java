/*
 * Logs out off the UI thread by posting to logout.action. On a "success" tip it clears the stored
 * username, password and real_password, then opens HomeActivity and finishes SetActivity; this
 * happens only when both username and password were saved, and otherwise nothing further is done.
 * Other tips, and a null response, are shown through ShowLogoutError and ShowLogoutNetworkError.
 */
package com.solvilix.mclient;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;

class LogoutThread extends Thread {
	final SetActivity activity;

	LogoutThread(SetActivity SetLoginActivity) {
		this.activity = SetLoginActivity;
	}

	public void run() {
		SessionHttpClient client = new SessionHttpClient();
		String result = client.postUrl(ApiEndpoints.apiBaseUrl + "logout.action");
		if (result != null) {
			String tip = JsonExtractor.getTip(result);
			if ("success".equals(tip)) {
				String username = this.activity.preferences.getString("username", "");
				String password = this.activity.preferences.getString("password", "");
				if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
					SharedPreferences.Editor editor = this.activity.preferences
							.edit();
					editor.putString("username", null);
					editor.putString("password", null);
					editor.putString("real_password", null);
					// commit writes synchronously, so the cleared values are stored before
					// HomeActivity is opened.
					editor.commit();

					// 重新加载首页
					ActivityNavigator.navigate(this.activity, HomeActivity.class);
					this.activity.finish();
				}

			} else {
				this.activity.runOnUiThread(new ShowLogoutError(this, tip));
			}

		} else {
			this.activity.runOnUiThread(new ShowLogoutNetworkError(this));
		}
	}
}
