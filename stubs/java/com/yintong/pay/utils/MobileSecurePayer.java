// Stand-in for LianLian pay's MobileSecurePayer (billing): no payment can be made here, so
// pay() answers UNPAID: it posts to the handler a message (what = the code given, obj = the
// result JSON) with ret_code "1006", 用户中途取消支付. Only a test may make it answer paid, by
// calling answerPaidForTests(true); nothing in the app, no start option, setting or environment
// sets it.
package com.yintong.pay.utils;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.TreeMap;

public class MobileSecurePayer {
	private static boolean answerPaid;

	/** TEST ONLY: makes pay() answer a signed SUCCESS result (true) or unpaid (false, the default). */
	public static void answerPaidForTests(boolean paid) {
		answerPaid = paid;
	}

	/** Takes the order (JSON of PayOrder) and posts the outcome to handler; true = request taken. */
	public boolean pay(String orderJson, Handler handler, int what, Activity activity, boolean isTestMode) {
		TreeMap<String, String> result = new TreeMap<String, String>();
		if (answerPaid) {
			JSONObject order = JSON.parseObject(orderJson);
			result.put("ret_code", "0000");
			result.put("ret_msg", "交易成功");
			result.put("result_pay", "SUCCESS");
			for (String key : new String[] {"oid_partner", "no_order", "dt_order", "money_order", "no_agree"}) {
				if (order.getString(key) != null) {
					result.put(key, order.getString(key));
				}
			}
			result.put("sign_type", "MD5");
			result.put("sign", Md5Algorithm.getInstance().sign(BaseHelper.join(result), ResultChecker.MD5_KEY));
		} else {
			result.put("ret_code", "1006");
			result.put("ret_msg", "用户中途取消支付");
		}
		handler.sendMessage(handler.obtainMessage(what, JSON.toJSONString(result)));
		return true;
	}
}
