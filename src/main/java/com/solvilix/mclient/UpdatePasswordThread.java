/*
 * Background thread that submits a new password for the member found by
 * RetrievePasswordCheckThread. It posts the password twice, as password and confirm_password, to
 * updateMemberPwd along with memberId and the activity's current countdownSeconds. A 'success' tip
 * posts ResetPasswordSuccessToast, opens LoginActivity and finishes the activity. Any other tip
 * posts an error toast that re-enables submit, and a null or empty response posts
 * ResetPasswordNetworkError.
 */
package com.solvilix.mclient;

import android.text.TextUtils;
import android.util.Log;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

class UpdatePasswordThread extends Thread {
    final RetrievePasswordActivity activity;
    private final String password;
    private final String mobile;
    private final String code;

    UpdatePasswordThread(RetrievePasswordActivity activity,
            final String password, final String mobile, String code) {
        super();
        this.activity = activity;
        this.password = password;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public void run() {
        SessionHttpClient httpClient = new SessionHttpClient();
        Map<String, String> map = new HashMap<String, String>();
        map.put("confirm_password", password);
        map.put("findtype", "1");
        map.put("id", activity.memberId);
        map.put("mobile", mobile);
        map.put("mobileCode", code);
        // The countdown is read at submit time, so it is 120 if 60 seconds have passed since the
        // code was sent, or -1 once it has run out.
        map.put("mobiletimecountdown", String.valueOf(activity.countdownSeconds));
        map.put("password", password);
        String result2 = httpClient
                .postForm(ApiEndpoints.apiBaseUrl
                        + "updateMemberPwd.action", map);

        if (!TextUtils.isEmpty(result2)) {
            Log.i("RetrievePasswordActivity", "phone:" + mobile);
            Log.i("RetrievePasswordActivity", "result:" + result2);
            final String tip2 = JsonExtractor
                    .getTip(result2);
            JsonExtractor.getData(result2);

            if (!"success".equals(tip2)) {
                activity.runOnUiThread(new UpdatePasswordErrorRunnable(this,
                        tip2));
            } else {
                activity.runOnUiThread(new ResetPasswordSuccessToast(this));
                ActivityNavigator.navigate(activity,
                        LoginActivity.class);
                activity.finish();
            }
        } else {
            activity.runOnUiThread(new ResetPasswordNetworkError(this));
        }
    }
}
