/*
 * Submits a tender record on a background thread and routes the outcome. The form fields come from
 * the activity's amount, borrower, rate, payment password, verify code and tender id. A success
 * tip opens InvestSuccessActivity and finishes the activity. A NOTLOGGEDIN tip refreshes the login
 * session and acts on its result code, and any other tip goes to messageHandler as code 3. View
 * changes go only through Runnables posted with runOnUiThread or through messageHandler.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.os.Message;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 新建投标记录的线程类
 */
class TenderCreateTask extends Thread {
    final InvestFinalActivity activity;

    TenderCreateTask(InvestFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    	Map<String,String> map = new HashMap<String, String>();
    	map.put("amount", activity.investAmount);
    	map.put("borrowerid", activity.borrowerId);
    	map.put("interestrate", activity.realInterestRate);
    	map.put("needAmount", activity.needAmount);
    	map.put("paypassowrd", activity.payPassword);
    	map.put("tenderRecordRandCode", activity.verifyCode);
    	map.put("tenderid", activity.tenderId);
    	map.put("mode", "2");
        // The redbag field is sent only when a red bag is selected, and its value is
        // selectedRedBagId, not selectedRedBagAmount.
        if (activity.selectedRedBagAmount != null && !activity.selectedRedBagAmount.equals("")) {
            map.put("redbag", activity.selectedRedBagId);
        }
        String content = "";
        String tip;
        Message message;
        Intent intent;
        SessionHttpClient httpclient = new SessionHttpClient();
        content = httpclient.postForm(ApiEndpoints.apiBaseUrl + "account/createTenderRecord.action", map);
        // A null body, or a relogin that cannot reach the server (-1), shows the network toast.
        if (content != null) {
            tip = JsonExtractor.getTip(content);
            if (tip.equals("success")) {
                intent = new Intent(activity, InvestSuccessActivity.class);
                intent.putExtra("tenderid", activity.tenderId);
                activity.startActivity(intent);
                activity.runOnUiThread(new TenderSuccessHideRunnable(this));
                activity.finish();
            } else if (tip.equals("NOTLOGGEDIN")) {
                int data;
                // The result picks the branch: 1 retries the same request, 2 and 4 start
                // LoginActivity and finish this screen, and 3 sends code 2 to messageHandler.
                // Values not listed leave the screen unchanged.
                data = LoginSession.refreshLoginSession(activity.getApplicationContext());
                switch (data) {
                case -1:
                    activity.runOnUiThread(new TenderNetworkErrorRunnable(this));
                    break;
                case 1:
                    // The retry reuses the same map, including the same tenderRecordRandCode, and
                    // runs only once; a second NOTLOGGEDIN is handled like any other failure tip.
                    content = httpclient.postForm(ApiEndpoints.apiBaseUrl + "account/createTenderRecord.action", map);
                    if (content != null) {
                    	tip = JsonExtractor.getTip(content);
                        if (tip.equals("success")) {
                            intent = new Intent(activity, InvestSuccessActivity.class);
                            intent.putExtra("tenderid", activity.tenderId);
                            activity.startActivity(intent);
                            activity.runOnUiThread(new TenderReloginSuccessHideRunnable(this));
                            activity.finish();
                        } else {
                            message = Message.obtain();
                            message.what = 3;
                            // obj is the tip already read, the same kind of text the first-attempt
                            // failure path sends.
                            message.obj = tip;
                            activity.messageHandler.sendMessage(message);
                        }
                    } else {
                        // A null body on the retry hides loadingLayout without a toast, unlike the
                        // first attempt.
                        activity.runOnUiThread(new TenderReloginNullHideRunnable(this));
                    }
                    break;
                case 2:
                    // The login screen starts before this one finishes; loadingLayout is hidden
                    // afterwards through the UI thread.
                    ActivityNavigator.start(activity, LoginActivity.class);
                    activity.finish();
                    activity.runOnUiThread(new TenderLoginRedirectHideRunnable(this));
                    break;
                case 3:
                    message = Message.obtain();
                    message.what = 2;
                    // Code 2 carries no obj, and loadingLayout is hidden separately.
                    activity.messageHandler.sendMessage(message);
                    activity.runOnUiThread(new TenderReloginFailHideRunnable(this));
                    break;
                case 4:
                    ActivityNavigator.start(activity, LoginActivity.class);
                    activity.finish();
                    activity.runOnUiThread(new TenderRedirectHideRunnable(this));
                    break;
                }
            } else {
                message = Message.obtain();
                message.what = 3;
                // The tip is read again from content; any tip other than success or NOTLOGGEDIN
                // ends up here.
                message.obj = JsonExtractor.getTip(content);
                activity.messageHandler.sendMessage(message);
            }
        } else {
            activity.runOnUiThread(new TenderNetworkErrorRunnable(this));
        }
    }
}
