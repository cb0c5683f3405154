/*
 * Part of the backend stand-in (see StubServer): login, logout, register and password recovery.
 * The codes sent by SMS or email are kept in the state, section "login", under "codes" (address -> code);
 * its "franchiseeCodes" are the referral codes that register a VIP.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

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
		server.route("checkMobile.action", request -> {
			if (request.server.state.find(request.param("mobile")) != null) {
				return StubServer.reply(REGISTERED, "");
			}
			return StubServer.success("");
		});
		// The register code, by SMS (mobileCodeType 1) or voice (2).
		server.route("catchRegCode.action", request -> {
			String mobile = request.param("mobile");
			if (request.server.state.find(mobile) != null) {
				return StubServer.reply(REGISTERED, "");
			}
			sendCode(request, mobile);
			return StubServer.success("");
		});
		server.route("register.action", request -> {
			String mobile = request.param("mobile");
			String password = request.param("password");
			if (request.server.state.find(mobile) != null) {
				return StubServer.reply(REGISTERED, "");
			}
			String tip = checkCode(request, mobile, request.param("mobileCode"), password, request.param("repassword"));
			if (tip != null) {
				return StubServer.reply(tip, "");
			}
			State.Account account = request.server.state.newAccount(mobile, password);
			// A new member is in the activity while init's activity_status is "1"; a franchisee's code makes a VIP.
			JSONObject init = request.server.state.section("start").getJSONObject("init");
			account.extra.put("activity", "1".equals(init.getString("activity_status")));
			JSONArray franchisees = request.server.state.section("login").getJSONArray("franchiseeCodes");
			if (franchisees != null && franchisees.contains(request.param("refranchiseecode"))) {
				account.type = 2;
			}
			return StubServer.success("");
		});
		// Password recovery, first step: the member by mobile or email; a code is sent there. checkMember is the
		// member id that updateMemberPwd gets back; mobileCode the code sent (RetrievePasswordActivity shows it).
		server.route("loadMemberByMorE.action", request -> {
			String address = isEmpty(request.param("email")) ? request.param("mobile") : request.param("email");
			State.Account account = request.server.state.find(address);
			if (account == null) {
				return StubServer.reply(isEmpty(request.param("email")) ? "该手机号尚未注册" : "该邮箱尚未注册", "");
			}
			sendCode(request, address);
			JSONObject data = new JSONObject(true);
			data.put("checkMember", String.valueOf(account.id));
			data.put("mobileCode", codes(request).getString(address));
			return StubServer.success(data);
		});
		// Second step: the code sent to the address, the new password. FindPasswordEmailFragment sends email and
		// emailcode; the other screens send the address as mobile and the code as mobileCode.
		server.route("updateMemberPwd.action", request -> {
			String address = isEmpty(request.param("email")) ? request.param("mobile") : request.param("email");
			String code = isEmpty(request.param("email")) ? request.param("mobileCode") : request.param("emailcode");
			State.Account account = request.server.state.find(address);
			if (account == null || !String.valueOf(account.id).equals(request.param("id"))) {
				return StubServer.reply("请先获取验证码", "");
			}
			String password = request.param("password");
			String tip = checkCode(request, address, code, password, request.param("confirm_password"));
			if (tip != null) {
				return StubServer.reply(tip, "");
			}
			account.password = password;
			return StubServer.success("");
		});
	}

	static final String REGISTERED = "此手机号已经被注册过！";
	private static final Random RANDOM = new Random();

	/** A new six-digit code for the address (mobile or email), kept in the state. */
	static void sendCode(Request request, String address) {
		codes(request).put(address, String.format("%06d", RANDOM.nextInt(1000000)));
	}

	/** Null when the code is the one sent to the address and the password fits; else the tip. The code is used up. */
	static String checkCode(Request request, String address, String code, String password, String confirm) {
		if (isEmpty(code) || !code.equals(codes(request).getString(address))) {
			return "验证码错误";
		}
		if (password == null || !password.matches("^\\S{6,16}$")) {
			return "密码长度为6-16位";
		}
		if (!password.equals(confirm)) {
			return "两次密码输入不一致";
		}
		codes(request).remove(address);
		return null;
	}

	static JSONObject codes(Request request) {
		JSONObject login = request.server.state.section("login");
		if (!login.containsKey("codes")) {
			login.put("codes", new JSONObject(true));
		}
		return login.getJSONObject("codes");
	}

	static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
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
