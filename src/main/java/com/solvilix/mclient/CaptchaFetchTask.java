/*
 * Fetches a numeric captcha using an empty parameter map and draws it into the activity's
 * captchaView. The progress bar is shown before the request and hidden after the result is
 * handled, whatever the outcome. A null result or a tip other than success shows a failure toast
 * instead.
 */
package com.solvilix.mclient;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;

class CaptchaFetchTask extends AsyncTask<String,Void,Object> {

    final BuyClaimAcitivity activity;

    CaptchaFetchTask(BuyClaimAcitivity activity) {
        this.activity = activity;
    }
    @Override
    protected Object doInBackground(String... urls) {
        return requestCaptcha(urls);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    protected Object requestCaptcha(String... urls) {
        HashMap<String, String> params = new HashMap<String, String>();
        return RequestParser.getDataAndTip(urls[0], params);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result != null) {
            activity.paramsMap = (HashMap<String, String>) result;
            if (activity.paramsMap.get("tip").equals("success")) {
                // The data gets two spaces appended and is then trimmed, and only its first four
                // characters are used, each parsed as one digit. For data 4821 the view gets the
                // array 4, 8, 2, 1. The data must therefore hold at least four digit characters.
                StringBuffer resultBuff = new StringBuffer();
                resultBuff.append(activity.paramsMap.get("data")).append("  ");
                String resultStr = resultBuff.toString();
                resultStr = resultStr.trim();
                char[] CaptchaStr = resultStr.toCharArray();
                int[] CaptchaInt = new int[4];
                for (int i = 0; i < 4; i++) {
                    CaptchaInt[i] = Integer.parseInt(String
                            .valueOf(CaptchaStr[i]));
                }
                // invalidate makes captchaView redraw with the new digits.
                activity.captchaView.setCheckNum(CaptchaInt);
                activity.captchaView.invalidate();
            } else {
                ToastUtils.show(activity.getApplicationContext(), "获取验证码失败");
            }
            Log.i("验证码", activity.paramsMap + "=============================");

        } else {
            ToastUtils.show(activity.getApplicationContext(), "获取验证码失败");
        }
        activity.progressBar.setVisibility(View.GONE);
    }
}
