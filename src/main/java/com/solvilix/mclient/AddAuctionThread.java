/*
 * Background thread that posts an auction request built from fields of a DebtPublishFinalActivity
 * and sends the server's tip back to that activity. On success it opens DebtPublishSuccessActivity
 * with the tender id and finishes the activity. A NOTLOGGEDIN tip refreshes the login session, and
 * the returned code picks a retry, a jump to login or a handler message. Any other tip reaches the
 * activity's handler as MSG_FAILURE. run() executes off the main thread, so all UI work goes
 * through runOnUiThread or the activity handler.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;

import java.util.HashMap;
import java.util.Map;

/** 发起竞拍线程 */
class AddAuctionThread extends Thread {

	@Override
	public void run() {
		// Every value is read from the activity when the thread runs, so the activity must fill
		// these fields before start() is called. A field that is still null goes into the map as a
		// null value.
		Map<String, String> params = new HashMap<String, String>();
		params.put("duration", activity.duration);
		params.put("mode", String.valueOf(activity.tabType));
		params.put("waitCollectMoney", activity.strDhbjValue);
		params.put("paypassword", activity.payPasswordText);
		params.put("tid", activity.tenderIdValue);
		params.put("cid", activity.cidValue);
		params.put("title", activity.reason);
		params.put("upsetprice", activity.priceValue);
		
		// transforCode is sent only when transferCode is non-empty. Otherwise the key is left out
		// of the form entirely.
		if (!TextUtils.isEmpty(activity.transferCode)) {
			params.put("transforCode", activity.transferCode);
		}
		// The same client instance serves both the first post and the retry after a session
		// refresh.
		SessionHttpClient httpClient = new SessionHttpClient();
		String url = ApiEndpoints.apiBaseUrl + "account/addAuction.action";
		String result = httpClient.postForm(url, params);
		// A null result hides the overlay and shows a network toast on the UI thread.
		if (result != null) {
			String tip = JsonExtractor.getTip(result);
			// equals is called on the extracted tip, so a null tip from a non-null response would
			// throw NullPointerException on this worker thread.
			if (tip.equals("success")) {
				Intent intent = new Intent(activity,
						DebtPublishSuccessActivity.class);
				intent.putExtra("tenderid", activity.tenderIdValue);
				activity.startActivity(intent);
				// Hiding the progress is queued to the UI thread after startActivity. finish()
				// then closes the form, so back navigation does not return to it.
				activity.runOnUiThread(new AuctionHideProgressRunnable(this));
				//跳转页面的同时，关闭当前页面
				activity.finish();
			} else if (tip.equals("NOTLOGGEDIN")) {
				// Refresh codes -1 and 1 to 4 are handled. Any other code does nothing.
				switch (LoginSession.refreshLoginSession(activity.getApplicationContext())) {
				// Code -1 ends the attempt without a retry and hands off to
				// ProgressNetworkErrorRunnable on the UI thread.
				case -1:
					activity.runOnUiThread(new ProgressNetworkErrorRunnable(this));
					break;
				case 1:
					// After a successful refresh, the same params are posted to
					// addAuction.action again.
					String url2 = ApiEndpoints.apiBaseUrl
							+ "account/addAuction.action";
					String result2 = httpClient.postForm(url2, params);
					if (result2 != null) {
						String tip2 = JsonExtractor.getTip(result2);
						if (tip2.equals("success")) {
							Intent intent2 = new Intent(activity,
									DebtPublishSuccessActivity.class);
							intent2.putExtra("tenderid", activity.tenderIdValue);
							activity.startActivity(intent2);
							activity.runOnUiThread(new AuctionHideProgressRunnable(this));
							activity.finish();
						} else {
							Message msg = Message.obtain();
							// MSG_FAILURE carries the server tip in obj. Case 3's what 100 carries no
							// obj.
							msg.what = DebtPublishFinalActivity.MSG_FAILURE;
							msg.obj = tip2;
							activity.handler.sendMessage(msg);
						}
					} else {
						activity.runOnUiThread(new ProgressNetworkErrorRunnable(this));
					}
					break;
				// Code 2 opens the login screen, closes this one and hides the progress. Case 4
				// runs the same steps in the same order.
				case 2:
					ActivityNavigator.open(
							activity, LoginActivity.class);
					activity.finish();
					activity.runOnUiThread(new AuctionHideProgressRunnable(this));
					break;

				case 3:
					Message msg2 = Message.obtain();
					// Code 3 leaves the reaction to the activity's handler through message 100 and
					// hides the progress here.
					msg2.what = 100;
					activity.handler.sendMessage(msg2);
					activity.runOnUiThread(new AuctionHideProgressRunnable(this));
					break;

				case 4:
					ActivityNavigator.open(activity, LoginActivity.class);
					activity.finish();
					activity.runOnUiThread(new AuctionHideProgressRunnable(this));	
					break;
				
				}
			} else {
				// Any tip other than success or NOTLOGGEDIN, such as an error text from the
				// server, is forwarded to the handler with the tip in obj.
				Message msg = Message.obtain();
				msg.what = DebtPublishFinalActivity.MSG_FAILURE;
				msg.obj = JsonExtractor.getTip(result);
				activity.handler.sendMessage(msg);

			}
		} else {
			activity.runOnUiThread(new ProgressConnectErrorRunnable(this));			
		}
											
	}	
	
	/**
	 * Activity that supplies the request fields and receives every result. It is held for the
	 * thread's whole lifetime.
	 */
	final DebtPublishFinalActivity activity;
	
	AddAuctionThread(DebtPublishFinalActivity debtPublishFinalActivity) {
		super();
		this.activity = debtPublishFinalActivity;
	}
}
