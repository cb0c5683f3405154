/*
 * Logs in again with the username and password saved in the config preferences and stores profile
 * fields from the server's reply. Every call first blanks the bank_info preferences, whatever the
 * outcome. The int result tells the caller whether the login succeeded, failed, hit a network
 * error or had no saved account.
 */
package com.solvilix.mclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 持续登录回话
 * 
 * 
 */
public class LoginSession {

	/**
	 * 刷新登录会话
	 * 
	 * @param context 上下文
	 * @return int 登录结果：1登录成功，2登录失败，-1网络连接异常，4未保存账号密码
	 */
	public static int refreshLoginSession(Context context) {
		int result;
		SharedPreferences pre = context.getSharedPreferences("bank_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		// The bank fields become empty strings before any login attempt, even when no account is
		// saved.
		editor.putString("bank_name", "");
		editor.putString("bank_end", "");
		editor.putString("province", "");
		editor.putString("account_city", "");
		editor.commit();
		SharedPreferences preferences = context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		String username = preferences.getString("username", null);
		String password = preferences.getString("password", null);
		// Both keys must be present; if either is missing, the method returns 4 without any
		// network call.
		if ((username != null) && (password != null)) {
			SessionHttpClient http = new SessionHttpClient();
			Map<String, String> params = new HashMap<String, String>();
			params.put("loginName", username);
			params.put("password", password);
			String url = ApiEndpoints.apiBaseUrl + "login.action";
			String json = http.postForm(url, params);
			// A null reply counts as a network failure and gives -1.
			if (json != null) {
				if (JsonExtractor.getTip(json).equals("success")) {
					LoginSessionHelper.registerDate = JsonExtractor
							.getJsonField(JsonExtractor.getData(json),
									"strDate1");
					// parseInt throws NumberFormatException when type is missing or not numeric,
					// and the JSONException catch below does not cover it.
					int vip = Integer.parseInt(JsonExtractor.getJsonField(
							JsonExtractor.getData(json), "type"));
					String vip_lilv = JsonExtractor.getJsonField(
							JsonExtractor.getData(json), "strRatio");
					String text_activity = JsonExtractor.getJsonField(
							JsonExtractor.getData(json), "activity");
					String text_experienced = JsonExtractor.getJsonField(
							JsonExtractor.getData(json), "experienced");
					// The reply is parsed again with org.json to read realname and mobile2 from
					// jsonData.data. Commit sits inside the try, so a JSONException skips all six
					// preference writes, yet the result is still 1.
					try {
						org.json.JSONObject jsonObject;
						jsonObject = new org.json.JSONObject(json);
						org.json.JSONObject jsondata = jsonObject
								.getJSONObject("jsonData");
						org.json.JSONObject data = jsondata.getJSONObject("data");
						SharedPreferences.Editor editor2 = preferences.edit();
						editor2.putInt("vip", vip);
						editor2.putString("vip_lilv", vip_lilv);
						editor2.putString("realname", data.getString("realname"));
						editor2.putString("mobile2", data.getString("mobile2"));
						editor2.putString("isActivity", text_activity);
						editor2.putString("isExperienced", text_experienced);
						editor2.commit();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					result = 1;
				} else {
					result = 2;
				}
			} else
				result = -1;
		} else
			result = 4;
		return result;
	}
}
