/*
 * Part of the backend stand-in (see StubServer): login, logout and the account creation paths.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class LoginPaths {

	public static void register(StubServer server) {
		// loginName (mobile or email) and the Base64 of the password, as LoginActivity and LoginSession send.
		server.route("login.action", request -> {
			State.Account account = request.server.state.find(request.param("loginName"));
			String password = request.param("password");
			if (account == null || password == null || !password.equals(base64(account.password))) {
				return StubServer.reply("用户名或密码错误", "");
			}
			request.login(account);
			return StubServer.success(loginData(account));
		});
		server.route("logout.action", request -> {
			request.logout();
			return StubServer.success("");
		});
	}

	public static String base64(String plain) {
		return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
	}

	/** The fields LoginActivity and LoginSession read from login's data. */
	static JSONObject loginData(State.Account account) {
		JSONObject data = new JSONObject(true);
		data.put("id", String.valueOf(account.id));
		data.put("type", String.valueOf(account.type));
		data.put("realname", account.realname == null ? "" : account.realname);
		data.put("mobile", account.mobile);
		data.put("mobile2", account.mobile.substring(0, 3) + "****" + account.mobile.substring(7));
		data.put("photo", "");
		data.put("strDate1", "");
		data.put("strRatio", account.type == 2 ? "1%" : "");
		data.put("activity", String.valueOf(Boolean.TRUE.equals(account.extra.get("activity"))));
		data.put("experienced", String.valueOf(Boolean.TRUE.equals(account.extra.get("experienced"))));
		return data;
	}
}
