/*
 * Submits a purchase for InvestFinalYiCunBaoActivity. onPreExecute shows the panel and disables
 * submitButton, blocking repeat taps while the request runs. doInBackground builds the form from
 * the amount, activity.purchaseInfo, needAmount and the pay-password and captcha inputs, then
 * posts it to urls[0]. onPostExecute stores the returned tip in activity.remark, acts on it, and
 * restores the button and panel on every path. Success opens InvestSuccessActivity, logs analytics
 * events and finishes, while NOTLOGGEDIN refreshes the session and resubmits.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class SubmitBuyTask extends AsyncTask<String, Void, Object> {

    final InvestFinalYiCunBaoActivity activity;

    /**
     * Compared with a fixed action path to choose the amount, and reused for the resubmit after a
     * session refresh. urls[0] is the address actually posted to.
     */
    private final String url;

    SubmitBuyTask(InvestFinalYiCunBaoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected Object doInBackground(String... urls) {
        return submitBuyRecord(urls);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.panel.setVisibility(View.VISIBLE);
        activity.submitButton.setEnabled(false);
        activity.submitButton.setClickable(false);
    }

    protected Object submitBuyRecord(String... urls) {
        Map<String, String> params = new HashMap<String, String>();
        // For this action the amount is fixed at 10000, whatever was entered. Any other url sends
        // multiplier * price, so 3 shares at price 100 gives 300.
        if (TextUtils.equals("wmps/addWmpsBuyRecord2.action", url)) {
            params.put("amount", "10000");
        } else {
            params.put("amount", activity.multiplier * activity.price + "");
        }

        // purchaseInfo must already hold a LoadPurchaseTask response, because these fields are
        // read from it.
        params.put("have", activity.purchaseInfo.getHave());
        params.put("needAmount", activity.needAmount);
        // The EditText contents are read here on the background thread.
        params.put("payPwd", activity.payPasswordInput.getText().toString());
        params.put("randCode", activity.captchaInput.getText().toString());
        params.put("status", activity.purchaseInfo.getStatus());
        params.put("wid", activity.purchaseInfo.getId());
        params.put("wmpsType", activity.purchaseInfo.getType());
        params.put("zhifu", activity.purchaseInfo.getZhifu());

        return RequestParser.getTip(urls[0], params);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result != null) {
            // The result is stored in remark.
            activity.remark = (String) result;
            if ("success".equals(activity.remark)) {
                Intent intent = new Intent(activity, InvestSuccessActivity.class);
                intent.putExtra("flag", "yicunbao");
                activity.startActivity(intent);
                // The analytics events are sent after InvestSuccessActivity starts and before this
                // screen finishes.
                MobclickAgent.onEvent(activity, "xiaomiinvest");
                StatService.onEvent(activity, "xiaomiinvest", "小米投资", 1);
                activity.finish();
            } else {
                if ("NOTLOGGEDIN".equals(activity.remark)) {
                    int num = LoginSession.refreshLoginSession(activity);
                    // 1 resubmits with the same url through activity.submitOrder. 2 clears the
                    // login, opens LoginActivity, sets experienceFlag and finishes. -1 shows a
                    // network toast.
                    switch (num) {
                        case 1:
                            activity.submitOrder(url);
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
                    // Any other tip is shown as the toast text itself.
                    ToastUtils.showToast(activity.getApplicationContext(), activity.remark);
                }
            }
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), "网络异常");
        }
        activity.panel.setVisibility(View.GONE);
        // Restored on every path, so a failed submit can be tried again.
        activity.submitButton.setEnabled(true);
        activity.submitButton.setClickable(true);
    }
}
