// Stand-in for LianLian pay's ResultChecker: checkSign() checks the sign of a pay result JSON
// against the MD5 signature of its other fields with the merchant key: 2 signed right, 1 wrong
// sign, 0 no sign or not JSON.
package com.yintong.pay.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.TreeMap;

public class ResultChecker {
	/** The merchant's MD5 key, the same placeholder the app signs its orders with. */
	static final String MD5_KEY = "YOUR_MD5_KEY";
	private final String content;

	public ResultChecker(String content) {
		this.content = content;
	}

	public int checkSign() {
		TreeMap<String, String> fields = new TreeMap<String, String>();
		try {
			JSONObject json = new JSONObject(content);
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				fields.put(key, json.getString(key));
			}
		} catch (JSONException e) {
			return 0;
		}
		String sign = fields.get("sign");
		if (sign == null || sign.isEmpty()) {
			return 0;
		}
		return sign.equalsIgnoreCase(Md5Algorithm.getInstance().sign(BaseHelper.join(fields), MD5_KEY)) ? 2 : 1;
	}
}
