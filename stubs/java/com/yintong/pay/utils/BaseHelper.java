// Stand-in for LianLian pay's BaseHelper: sortParam (the text an order is signed over: its
// non-empty fields but sign, as key=value joined by '&', ascending by key), toJSONString (the
// order as JSON, with fastjson), string2JSON (a pay result as an org.json object; an empty object
// when it does not parse) and showDialog (an AlertDialog with an OK button).
package com.yintong.pay.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class BaseHelper {

	public static String sortParam(PayOrder order) {
		return join(order.fields);
	}

	/** The signing text of sorted fields: key=value&... without sign and empty values. */
	static String join(Map<String, String> sortedFields) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> field : sortedFields.entrySet()) {
			if (field.getKey().equals("sign") || field.getValue() == null || field.getValue().isEmpty()) {
				continue;
			}
			if (text.length() > 0) {
				text.append('&');
			}
			text.append(field.getKey()).append('=').append(field.getValue());
		}
		return text.toString();
	}

	public static String toJSONString(PayOrder order) {
		return JSON.toJSONString(order.fields);
	}

	public static JSONObject string2JSON(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	/** kind is what the callers pass with the outcome (0 paid, 1 not); the dialog is the same. */
	public static void showDialog(Activity activity, String title, String message, int icon, int kind) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setIcon(icon)
				.setPositiveButton("确定", null).show();
	}
}
