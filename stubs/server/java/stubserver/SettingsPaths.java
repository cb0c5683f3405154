/*
 * Part of the backend stand-in (see StubServer): settings, passwords, SMS codes, identity checks, feedback.
 * SMS codes are kept by mobile under settings.codes (a test reads them there); each ID-card check that fails
 * uses up one of the account's tries (extra "idCardAuthCount", first settings.idCardAuthCount).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.ThreadLocalRandom;

public class SettingsPaths {

	public static void register(StubServer server) {
		// SetChangeLoginPasswordActivity: oldpassword, newpassword in plain text.
		server.routeLoggedIn("account/editPassword.action", (request, account) -> {
			if (!account.password.equals(request.param("oldpassword"))) {
				return StubServer.reply("原密码错误", "");
			}
			account.password = request.param("newpassword");
			return StubServer.success("");
		});
		// SetPayPasswordActivity, PayPasswordAuthenticationActivity, RechargePayPasswordThread: the login password
		// (prefs real_password) and the new pay password.
		server.routeLoggedIn("account/createPaypasswordAndArea.action", (request, account) -> {
			String payPassword = request.param("paypassword");
			if (!account.password.equals(request.param("password"))) {
				return StubServer.reply("登录密码错误", "");
			}
			if (account.payPassword != null) {
				return StubServer.reply("您已经设置过支付密码", "");
			}
			if (payPassword == null || !payPassword.matches("^\\S{6,16}$")) {
				return StubServer.reply("支付密码要求为6-16位字符", "");
			}
			if (payPassword.equals(account.password)) {
				return StubServer.reply("支付密码不能与登录密码相同", "");
			}
			account.payPassword = payPassword;
			return StubServer.success("");
		});
		// A code to the account's mobile (SetChangePayPasswordActivity: type 3) or to the given one (withdraw: type 2).
		server.routeLoggedIn("account/sendUpdateCode.action", (request, account) -> {
			String mobile = request.param("mobile") == null ? account.mobile : request.param("mobile");
			return StubServer.success(newCode(request, mobile));
		});
		// SetChangePayPasswordThread: oldpaypassword, newpaypassword, checkCode (sent by sendUpdateCode).
		server.routeLoggedIn("account/editPayPassword.action", (request, account) -> {
			if (account.payPassword == null) {
				return StubServer.reply("您还未设置支付密码", "");
			}
			if (!account.payPassword.equals(request.param("oldpaypassword"))) {
				return StubServer.reply("原支付密码错误", "");
			}
			if (!useCode(request, account.mobile, request.param("checkCode"))) {
				return StubServer.reply("验证码错误", "");
			}
			account.payPassword = request.param("newpaypassword");
			return StubServer.success("");
		});
		// FindBackPayPassWordActivity: the code to the bound mobile, then mobileCode + idcard + the new pay password.
		server.routeLoggedIn("valid/findPayPwdCode.action", (request, account) -> {
			if (!account.mobileVerified || !account.mobile.equals(request.param("mobile"))) {
				return StubServer.reply("该手机号不是您认证的手机号", "");
			}
			return StubServer.success(newCode(request, account.mobile));
		});
		server.routeLoggedIn("valid/findPayPwd.action", (request, account) -> {
			String payPassword = request.param("paypassword");
			if (!account.idcardVerified || !account.idcard.equalsIgnoreCase(request.param("idcard"))) {
				return StubServer.reply("身份证号与认证的不一致", "");
			}
			if (payPassword == null || !payPassword.equals(request.param("confirm_paypassword"))) {
				return StubServer.reply("两次密码不一致", "");
			}
			if (!useCode(request, request.param("mobile"), request.param("mobileCode"))) {
				return StubServer.reply("验证码错误", "");
			}
			account.payPassword = payPassword;
			return StubServer.success("");
		});
		// Mobile check: a code to the mobile (mobileCodeType 1 SMS, 2 voice), checked by checkCodeMobileAuth
		// (RechargePhone, SetPayPasswordNOPhone) or by saveMobileAuth with mobilecode (PhoneIdentityActivity).
		server.routeLoggedIn("valid/gainCodeMobileAuth.action", (request, account) -> {
			String mobile = request.param("mobile");
			if (mobileTaken(request, mobile)) {
				return StubServer.reply("此手机号已经被认证过！", "");
			}
			return StubServer.success(newCode(request, mobile));
		});
		server.routeLoggedIn("valid/checkCodeMobileAuth.action", (request, account) -> {
			if (!useCode(request, request.param("mobile"), request.param("mobileCode"))) {
				return StubServer.reply("验证码错误", "");
			}
			verifyMobile(account, request.param("mobile"));
			return StubServer.success("");
		});
		server.routeLoggedIn("valid/saveMobileAuth.action", (request, account) -> {
			String mobile = request.param("mobile");
			if (mobileTaken(request, mobile)) {
				return StubServer.reply("此手机号已经被认证过！", "");
			}
			if (request.param("mobilecode") != null ? !useCode(request, mobile, request.param("mobilecode"))
					: !(account.mobileVerified && mobile.equals(account.mobile))) {
				return StubServer.reply("验证码错误", "");
			}
			verifyMobile(account, mobile);
			return StubServer.success("");
		});
		// ID card: realname + idcard; data is the tries left (IdCardAuthTask reads "0" as none left).
		server.routeLoggedIn("valid/idcardAuth3.action", (request, account) -> idcardAuth(request, account, "success", "您已经认证过身份证，如需修改，请联系客服"));
		// RechargeNotSetInfoAuthThread compares the whole tips; once verified, data holds the account's idcard,
		// which RechargeNotSetInfoHandler compares with the number typed.
		server.routeLoggedIn("valid/idcardAuth2.action", (request, account) -> {
			JSONObject reply = idcardAuth(request, account, "认证结果：恭喜您！身份认证已成功！", "您已经认证过身份证！");
			if (account.idcardVerified) {
				JSONObject data = new JSONObject(true);
				data.put("idcard", account.idcard);
				reply.getJSONObject("jsonData").put("data", data);
			}
			return reply;
		});
		// SetUserFeedBackActivity: suggestionContent only; kept under settings.suggestions.
		server.routeLoggedIn("account/userAddSuggestion.action", (request, account) -> {
			String content = request.param("suggestionContent");
			if (content == null || content.trim().isEmpty()) {
				return StubServer.reply("建议内容不能为空", "");
			}
			JSONObject suggestion = new JSONObject(true);
			suggestion.put("memberId", account.id);
			suggestion.put("content", content);
			JSONObject settings = request.server.state.section("settings");
			synchronized (settings) {
				if (settings.getJSONArray("suggestions") == null) {
					settings.put("suggestions", new JSONArray());
				}
				settings.getJSONArray("suggestions").add(suggestion);
			}
			return StubServer.success("");
		});
	}

	/** The ID-card tries the account has left (networkAuthRecord's idCardAuthCount). */
	public static int idCardAuthCount(StubServer server, State.Account account) {
		Object count = account.extra.get("idCardAuthCount");
		return count != null ? (Integer) count : server.state.section("settings").getIntValue("idCardAuthCount");
	}

	private static JSONObject idcardAuth(Request request, State.Account account, String success, String done) {
		int count = idCardAuthCount(request.server, account);
		String realname = request.param("realname");
		String idcard = request.param("idcard") == null ? "" : request.param("idcard").trim().toUpperCase();
		if (account.idcardVerified) {
			return StubServer.reply(done, String.valueOf(count));
		}
		if (count <= 0) {
			return StubServer.reply("您已经没有认证机会", "0");
		}
		if (realname == null || realname.trim().isEmpty()) {
			return StubServer.reply("请输入真实姓名！", String.valueOf(count));
		}
		for (State.Account other : request.server.state.accounts.values()) {
			if (other != account && other.idcardVerified && idcard.equalsIgnoreCase(other.idcard)) {
				return StubServer.reply("此身份证号已经被注册！", String.valueOf(count));
			}
		}
		String tip;
		LocalDate birth = birthOf(idcard);
		if (birth == null) {
			tip = "身份证号码不正确！";
		} else if (account.idcard != null && !account.idcard.equalsIgnoreCase(idcard)) {
			tip = "您输入的身份证号与设置的不一致,请到账户设置里面更改";
		} else if (birth.plusYears(18).isAfter(LocalDate.now())) {
			tip = "您年龄未满18周岁，不能通过身份认证";
		} else {
			account.realname = realname.trim();
			account.idcard = idcard;
			account.idcardVerified = true;
			return StubServer.reply(success, String.valueOf(count));
		}
		account.extra.put("idCardAuthCount", count - 1);
		return StubServer.reply(tip, String.valueOf(count - 1));
	}

	/** The birth date of a plausible 18-character ID number (digits, a real date, the check character), else null. */
	static LocalDate birthOf(String idcard) {
		if (!idcard.matches("[1-9]\\d{16}[\\dX]")) {
			return null;
		}
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idcard.charAt(i) - '0') * weights[i];
		}
		if ("10X98765432".charAt(sum % 11) != idcard.charAt(17)) {
			return null;
		}
		try {
			LocalDate birth = LocalDate.parse(idcard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
			return birth.isAfter(LocalDate.now()) ? null : birth;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** A verified mobile of another account. */
	private static boolean mobileTaken(Request request, String mobile) {
		for (State.Account other : request.server.state.accounts.values()) {
			if (other != request.account() && other.mobileVerified && other.mobile.equals(mobile)) {
				return true;
			}
		}
		return false;
	}

	private static void verifyMobile(State.Account account, String mobile) {
		account.mobile = mobile;
		account.mobileVerified = true;
	}

	/** A new six-digit code for the mobile, kept in settings.codes; returned as the reply's data. */
	private static String newCode(Request request, String mobile) {
		String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
		codes(request).put(mobile, code);
		return code;
	}

	/** Whether the code is the one sent to the mobile; a matching code is used up. */
	private static boolean useCode(Request request, String mobile, String code) {
		JSONObject codes = codes(request);
		synchronized (codes) {
			if (mobile == null || code == null || !code.equals(codes.getString(mobile))) {
				return false;
			}
			codes.remove(mobile);
			return true;
		}
	}

	private static JSONObject codes(Request request) {
		JSONObject settings = request.server.state.section("settings");
		synchronized (settings) {
			if (settings.getJSONObject("codes") == null) {
				settings.put("codes", new JSONObject());
			}
			return settings.getJSONObject("codes");
		}
	}
}
