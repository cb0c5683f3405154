/*
 * Reads the payment SDK's result string on the main thread and reports the outcome in a dialog.
 * For message 1, ret_code 0000 needs a signature check returning 2 before result_pay is read; any
 * other check value shows a tampering warning. Code 2008 with result_pay PROCESSING shows ret_msg,
 * and every other code shows ret_msg as a failure.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;

import com.yintong.pay.utils.BaseHelper;
import com.yintong.pay.utils.ResultChecker;

import org.json.JSONObject;

class RechargeFinalResultHandler extends Handler {

	final RechargeFinalActivity activity;

    RechargeFinalResultHandler(RechargeFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is cast to String before the switch, so every message sent here must carry a
        // String or null.
        String result = (String) msg.obj;
        switch (msg.what) {
            case 1: { // 支付SDK返回的交易结果
                JSONObject objContent = BaseHelper.string2JSON(result);
                String retCode = objContent.optString("ret_code");
                String retMsg = objContent.optString("ret_msg");

                // 成功
                if ("0000".equals(retCode)) {
                    // 需要验签
                    ResultChecker resultChecker = new ResultChecker(result);
                    int retVal = resultChecker.checkSign();
                    // 商户需要验证该通知数据
                    if (retVal == 2) {
                        String resulPay = objContent.optString("result_pay");
                        if ("SUCCESS".equalsIgnoreCase(resulPay)) {
                            // Only this success dialog passes 0 as the last argument; every other
                            // outcome passes 1.
                            BaseHelper.showDialog(activity, "提示", "支付成功", android.R.drawable.ic_dialog_alert, 0);
                        } else {
                            BaseHelper.showDialog(activity, "提示", retMsg, android.R.drawable.ic_dialog_alert, 1);
                        }
                    }
                    // 错误
                    else {
                        BaseHelper.showDialog(activity, "提示", "您的订单信息已被非法篡改。", android.R.drawable.ic_dialog_alert, 1);
                    }
                } else if ("2008".equals(retCode)) { //交易处理中
                    // Under 2008, a result_pay other than PROCESSING shows no dialog at all.
                    String resulPay = objContent.optString("result_pay");
                    if ("PROCESSING".equalsIgnoreCase(resulPay)) {
                        BaseHelper.showDialog(activity, "提示", objContent.optString("ret_msg"), android.R.drawable.ic_dialog_alert, 1);
                    }
                } else {
                    // 其他值判断为支付失败
                    BaseHelper.showDialog(activity, "提示", retMsg, android.R.drawable.ic_dialog_alert, 1);
                }
                break;
            }
        }

        super.handleMessage(msg);
    }
}
