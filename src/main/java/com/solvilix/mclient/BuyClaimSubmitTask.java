/*
 * Submits a claim purchase in the background and acts on the server's status on the main thread.
 * onPreExecute shows the activity's footer. doInBackground builds a form from the activity's
 * inputs and fields and posts it to the first URL through RequestParser.getBuyDebtStatus.
 * onPostExecute reads the statu entry of the returned map, then hides the footer again.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class BuyClaimSubmitTask extends AsyncTask<String, Void, Object> {

    final BuyClaimAcitivity activity;

    BuyClaimSubmitTask(BuyClaimAcitivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(String... urls) {
        return submitClaim(urls);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.footerLayout.setVisibility(View.VISIBLE);
    }

    protected Object submitClaim(String... urls) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("creditCode", activity.captchaInput.getText().toString()
                .trim());
        params.put("paypassword", activity.payPasswordInput.getText()
                .toString().trim());
        params.put("redbag", "0");
        // The same ownerId is sent as both uid and cid.
        params.put("uid", activity.ownerId);
        params.put("cid", activity.ownerId);
        params.put("upsetid", activity.tenderId);
        params.put("mode", activity.mode.trim());
        params.put("transforCode", activity.amountInput.getText().toString()
                .trim());
        // Mode 3 sends the precomputed formatDsbj as auctionprice, and any other mode sends the
        // typed amount. For example, with mode 1 and an amount of 500, both transforCode and
        // auctionprice are 500.
        if (TextUtils.equals(activity.mode.trim(), "3")) {
            params.put("auctionprice", activity.formatDsbj);
        } else {
            params.put("auctionprice", activity.amountInput.getText().toString()
                    .trim());
        }
        return RequestParser.getBuyDebtStatus(urls[0], params);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // A null result skips all status handling but still reaches the footer hide at the end.
        if (result != null) {
            activity.resultMap = (HashMap<String, String>) result;

            if (TextUtils
                    .equals("NOTLOGGEDIN", activity.resultMap
                            .get("statu"))) {
                // A NOTLOGGEDIN status triggers a login refresh. A return of -1 shows a
                // network-check toast, 1 resubmits through submitAuctionRecord, and 2 clears the
                // saved credentials and opens the login screen. Any other return value does
                // nothing.
                switch (LoginSession
                        .refreshLoginSession(activity)) {
                    case -1:
                        ToastUtils.show(activity, "请检查您的网络或稍后重试");
                        break;
                    case 1:
                        activity.submitAuctionRecord();
                        break;
                    case 2:
                        LoginSessionHelper.clearLogin(activity);
                        ActivityNavigator.startActivity(activity,
                                LoginActivity.class);
                        break;
                }
            } else if (TextUtils
                    .equals("success", activity.resultMap
                            .get("statu"))) {
                Intent intent = new Intent(activity, BuyClaimResultActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                // When the trimmed status matches the already-transferred text, the result screen
                // also opens, this time with the status in the result extra. Any other status is
                // shown as a toast.
                if (TextUtils
                        .equals("此标已被转让",
                                activity.resultMap.get("statu").trim())) {
                    Intent intent = new Intent(activity, BuyClaimResultActivity.class);
                    intent.putExtra("result",
                            activity.resultMap.get("statu"));
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    ToastUtils.show(activity,
                            activity.resultMap.get("statu"));
                }
            }
        }
        activity.footerLayout.setVisibility(View.GONE);
    }
}
