/*
 * Fetches a numeric captcha for InvestFinalYiCunBaoActivity in the background and draws it in the
 * activity's captchaView. onPreExecute shows the progress bar. doInBackground posts an empty
 * parameter map to urls[0] through RequestParser.getDataAndTip. onPostExecute stores the returned
 * map in activity.params, reads its "tip" and "data" keys, and hides the progress bar on every
 * path. A NOTLOGGEDIN tip starts a session refresh, which either reloads the captcha, sends the
 * user to login or shows a network toast.
 */
package com.solvilix.mclient;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;

class CaptchaTask2 extends AsyncTask<String, Void, Object> {

    final InvestFinalYiCunBaoActivity activity;

    CaptchaTask2(InvestFinalYiCunBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(String... urls) {
        return fetchCaptcha(urls);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    protected Object fetchCaptcha(String... urls) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Only the first URL is used, and the request carries no parameters.
        return RequestParser.getDataAndTip(urls[0], map);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result != null) {
            // Replaces activity.params, so later readers of params see this captcha response.
            activity.params = (HashMap<String, String>) result;
            if (activity.params.get("tip").equals("success")) {

                StringBuffer sb = new StringBuffer();
                // The two trailing spaces stay in captchaCode, but trim() removes them before the
                // digits are split.
                sb.append(activity.params.get("data")).append("  ");

                activity.captchaCode = sb.toString();
                char[] captchas = activity.captchaCode.trim().toCharArray();
                // Expects at least four characters, each a decimal digit. For example, data "4821"
                // gives checkNums {4, 8, 2, 1}, and any characters after the fourth are ignored.
                int[] checkNums = new int[]{Integer.parseInt(String.valueOf(captchas[0])),
                        Integer.parseInt(String.valueOf(captchas[1])), Integer.parseInt(String.valueOf(captchas[2])),
                        Integer.parseInt(String.valueOf(captchas[3]))
                };
                activity.captchaView.setCheckNum(checkNums);
                // invalidate() makes the view redraw with the new digits.
                activity.captchaView.invalidate();
            } else {
                // Session expiry is judged from this task's tip, not from activity.remark, the
                // stored result of the last submit.
                if ("NOTLOGGEDIN".equals(activity.params.get("tip"))) {
                    int num = LoginSession.refreshLoginSession(activity);
                    // 1 means the session was refreshed, so the captcha is requested again. 2
                    // clears the login, opens LoginActivity and finishes this screen. -1 shows a
                    // network toast, and any other value does nothing.
                    switch (num) {
                        case 1:
                            activity.loadCaptcha();
                            break;
                        case 2:
                            LoginSessionHelper.clearLogin(activity);
                            ActivityNavigator.navigateTo(activity, LoginActivity.class);
                            activity.experienceFlag = true;
                            activity.finish();
                            break;
                        case -1:
                            ToastUtils.showToast(activity, "请检查您的网络或稍后重试");
                            break;
                    }
                } else {
                    ToastUtils.showToast(activity.getApplicationContext(), "获取验证码失败");
                }
            }
            Log.i("验证码", activity.params + "=============================");
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), "获取验证码失败");
        }
        // Reached for success, failure and null results alike, so the bar shown in onPreExecute is
        // hidden each time.
        activity.progressBar.setVisibility(View.GONE);
    }
}
