/*
 * Asks the server, off the UI thread, whether the user has debts that can be assigned, then acts
 * on the reply tip. A success tip opens DebtPublishActivity. NOTLOGGEDIN refreshes the login
 * session and, depending on the result code, shows a toast, calls refreshDebts, or clears the
 * login and opens LoginActivity. A null reply shows a retry toast.
 */
package com.solvilix.mclient;

import android.content.Intent;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;

class DebtPublishCheckThread extends Thread {
	final DebtCessionActivity activity;

	DebtPublishCheckThread(DebtCessionActivity activity) {
		this.activity = activity;
	}

	public void run() {
		SessionHttpClient httpClient = new SessionHttpClient();
		String urlCheck = ApiEndpoints.apiBaseUrl
				+ ApiEndpoints.findCouldCreditAssignmentListPath;
		String resultCheck = httpClient.postUrl(urlCheck);
		if (resultCheck != null) {
			String status = JsonExtractor.getTip(resultCheck);
			if (status.equals("success")) {
				Intent intent = new Intent(activity, DebtPublishActivity.class);
				activity.startActivity(intent);
			} else if (status.equals("NOTLOGGEDIN")) {
				// Result codes other than -1, 1, 2 and 4, and tips other than the two checked, do
				// nothing.
				switch (LoginSession.refreshLoginSession(activity)) {
				case -1:
					activity.runOnUiThread(new DebtPublishRetryToastRunnable(
							this));
					break;
				case 1:
					activity.refreshDebts();
					break;
				case 2:
				case 4:
					LoginSessionHelper.clearLogin(activity);
					// The debt screen finishes after the login screen starts, so back does not
					// return to a logged-out list.
					ActivityNavigator.startActivity(activity, LoginActivity.class);
					activity.finish();
					break;
				}
			}
		} else {
			activity.runOnUiThread(new DebtPublishNullResponseToastRunnable(
					this));
		}
	}
}
