/*
 * Turns the payment result string delivered as message 1 into a single dialog. A 0000 code is
 * accepted only after the signature check passes; result_pay then decides between a success dialog
 * and the server message. A 2008 code with PROCESSING shows the server message, and any other code
 * shows ret_msg.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;

import com.yintong.pay.utils.BaseHelper;
import com.yintong.pay.utils.ResultChecker;

import org.json.JSONObject;

class PayResultHandler extends Handler {
    final RechargeActivity activity;

    PayResultHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // The object is cast before the switch, so every message sent here must carry a String or
        // null.
        String ret = (String) msg.obj;
        switch (msg.what) {
            case 1: {
                JSONObject objContent = BaseHelper.string2JSON(ret);
                String retCode = objContent.optString("ret_code");
                String retMsg = objContent.optString("ret_msg");

                // 成功
                if ("0000".equals(retCode)) {
                    ResultChecker resultChecker = new ResultChecker(ret);
                    int rtn = resultChecker.checkSign();
                    // 商户签名错误
                    if (rtn != 2) {
                        String result = "您的订单信息已被非法篡改。";
                        BaseHelper.showDialog(activity, "提示", result,
                                android.R.drawable.ic_dialog_alert, 1);
                    } else {
                        String result_pay = objContent.optString("result_pay");
                        // 支付成功
                        if ("SUCCESS".equalsIgnoreCase(result_pay)) {
                            // This is the only dialog given 0 as its last argument; every other
                            // dialog here passes 1.
                            BaseHelper.showDialog(activity, "提示", "支付成功", android.R.drawable.ic_dialog_alert, 0);
                        }
                        // 其他状态提示
                        else {
                            BaseHelper.showDialog(activity, "提示", retMsg,
                                    android.R.drawable.ic_dialog_alert, 1);
                        }
                    }
                } else if ("2008".equals(retCode)) {
                    String result_pay = objContent.optString("result_pay");
                    // Under 2008, any result_pay other than PROCESSING shows nothing.
                    if ("PROCESSING".equalsIgnoreCase(result_pay)) {
                        BaseHelper
                                .showDialog(activity, "提示", objContent
                                                .optString("ret_msg"),
                                        android.R.drawable.ic_dialog_alert, 1);
                    }
                } else {
                    BaseHelper.showDialog(activity, "提示", retMsg,
                            android.R.drawable.ic_dialog_alert, 1);
                }
            }
            break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
