/*
 * Loads purchase details for the tender in activity.tenderId and stores them as a GouMaiZiGe in
 * activity.purchaseInfo. SubmitBuyTask later reads those fields when it builds the buy request.
 * The panel is shown before the request and hidden after it on every path. A tip other than
 * success is shown as a toast, except NOTLOGGEDIN, which starts a session refresh.
 */
package com.solvilix.mclient;

import android.os.AsyncTask;
import android.view.View;

import com.solvilix.mclient.bean.GouMaiZiGe;
import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class LoadPurchaseTask extends AsyncTask<String, Void, Object> {

    final InvestFinalYiCunBaoActivity activity;

    LoadPurchaseTask(InvestFinalYiCunBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(String... urls) {
        return loadPurchaseInfo(urls);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.panel.setVisibility(View.VISIBLE);
    }

    protected Object loadPurchaseInfo(String... urls) {
        Map<String, String> map = new HashMap<String, String>();
        // tenderId must be set before execute(), since it is read here on the background thread.
        map.put("id", activity.tenderId);

        return RequestParser.getPurchaseGrid(urls[0], map);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result != null) {
            // Assigned before the tip is checked, so a failed response also replaces the previous
            // purchaseInfo.
            activity.purchaseInfo = (GouMaiZiGe) result;
            if (!"success".equals(activity.purchaseInfo.getTip())) {

                if ("NOTLOGGEDIN".equals(activity.purchaseInfo.getTip())) {
                    int num = LoginSession.refreshLoginSession(activity);
                    // 1 retries through activity.loadRecordDetails(). 2 clears the login, opens
                    // LoginActivity and finishes. -1 shows a network toast.
                    switch (num) {
                        case 1:
                            activity.loadRecordDetails();
                            break;
                        case 2:
                            LoginSessionHelper.clearLogin(activity);
                            ActivityNavigator.navigateTo(activity, LoginActivity.class);
                            activity.finish();
                            break;
                        case -1:
                            ToastUtils.showToast(activity, "请检查您的网络或稍后重试");
                            break;
                    }
                } else {
                    // Any other tip text is shown to the user exactly as the server returned it.
                    ToastUtils.showToast(activity.getApplicationContext(), activity.purchaseInfo.getTip());
                }
            }
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), "请检查网络");
        }
        activity.panel.setVisibility(View.GONE);
    }
}
