/*
 * Part of the backend stand-in (see StubServer): recharge and withdraw. LianLian pay's side of the server
 * (the cards bound for quick pay, the orders the app pays, the pay result notification), offline remittances,
 * the withdraw bank cards, provinces and cities, and the withdrawal itself. Data: the seed's "recharge" key
 * (banks, provinces with their cities, the cards of the seeded accounts by mobile, copied into account.extra at
 * start); the orders are kept in memory under recharge.orders by no_order.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class RechargePaths {

	/** The merchant's MD5 key the app signs its orders with (RechargeActivity.buildPayOrder). */
	static final String MD5_KEY = "YOUR_MD5_KEY";
	/** account.extra keys: the LianLian agreements, the withdraw cards, the offline remittances. */
	static final String LLPAY = "llpayCards", WITHDRAW = "withdrawCards", REMITTANCES = "remittances";

	public static void register(StubServer server) {
		JSONObject recharge = server.state.section("recharge");
		JSONObject orders = new JSONObject(true);
		recharge.put("orders", orders);
		JSONObject seeded = recharge.getJSONObject("cards");
		for (String mobile : seeded.keySet()) {
			State.Account account = server.state.find(mobile);
			list(account, LLPAY).addAll(seeded.getJSONObject(mobile).getJSONArray("llpay"));
			for (Object card : seeded.getJSONObject(mobile).getJSONArray("withdraw")) {
				addWithdrawCard(account, recharge, (JSONObject) card);
			}
		}

		// The first card of agreement_list is the one RechargeActivity pays with (its no_agree).
		server.routeLoggedIn("lianlianpay/queryBankcardList.action", (request, account) -> {
			if (list(account, LLPAY).isEmpty()) {
				return StubServer.reply("没有记录", "");
			}
			JSONObject data = new JSONObject(true);
			data.put("agreement_list", list(account, LLPAY));
			return StubServer.success(data);
		});
		// An order to pay tranAmt with LianLian; the pay result notification (notify2) settles it.
		server.routeLoggedIn("lianlianpay/queryOrder.action", (request, account) -> {
			BigDecimal money = amount(request.param("tranAmt"));
			if (money == null || money.signum() <= 0) {
				return StubServer.reply("充值金额不正确", "");
			}
			JSONObject order = new JSONObject(true);
			order.put("no_order", String.format("%tY%<tm%<td%05d", new java.util.Date(), orders.size() + 1));
			order.put("loginName", account.loginName);
			order.put("money_order", money.toPlainString());
			order.put("paid", false);
			orders.put(order.getString("no_order"), order);
			JSONObject data = new JSONObject(true);
			data.put("no_order", order.getString("no_order"));
			return StubServer.success(data);
		});
		server.routeLoggedIn("lianlianpay/bankCardUnbind.action", (request, account) -> {
			JSONObject card = find(list(account, LLPAY), "no_agree", request.param("no_agree"));
			if (card == null) {
				return StubServer.reply("签约协议号不存在", "");
			}
			list(account, LLPAY).remove(card);
			return StubServer.success("");
		});
		// LianLian's pay result notification to the order's notify_url: signed with the merchant key; a paid
		// order raises the balance once.
		server.route("notify2.action", request -> {
			JSONObject answer = new JSONObject(true);
			JSONObject order = orders.getJSONObject(String.valueOf(request.param("no_order")));
			if (order == null || !sign(request.params).equalsIgnoreCase(String.valueOf(request.param("sign")))
					|| amount(request.param("money_order")) == null
					|| amount(request.param("money_order")).compareTo(order.getBigDecimal("money_order")) != 0) {
				answer.put("ret_code", "9999");
				answer.put("ret_msg", "交易失败");
				return answer;
			}
			if ("SUCCESS".equals(request.param("result_pay")) && !order.getBooleanValue("paid")) {
				order.put("paid", true);
				State.Account account = request.server.state.find(order.getString("loginName"));
				account.balance = account.balance.add(order.getBigDecimal("money_order"));
				AccountPaths.recordTrade(account, 2, order.getBigDecimal("money_order"), "连连支付充值 " + order.getString("no_order"));
			}
			answer.put("ret_code", "0000");
			answer.put("ret_msg", "交易成功");
			return answer;
		});
		// Offline remittance to the platform's account: kept for review, the balance rises only when it is confirmed.
		server.routeLoggedIn("recharge/insertRecharge.action", (request, account) -> {
			BigDecimal money = amount(request.param("money"));
			if (money == null || money.signum() <= 0) {
				return StubServer.reply("充值金额不正确", "");
			}
			JSONObject remittance = new JSONObject(true);
			for (String key : new String[] { "account", "bankWay", "description", "outBank", "outBankLast4",
					"transactionNo", "transactionTime" }) {
				remittance.put(key, request.param(key));
			}
			remittance.put("money", money.toPlainString());
			remittance.put("status", "待审核");
			list(account, REMITTANCES).add(remittance);
			return StubServer.success("");
		});
		// A withdraw card, after the SMS code sent by account/sendUpdateCode.action.
		server.routeLoggedIn("recharge/createPAccount.action", (request, account) -> {
			String number = String.valueOf(request.param("account"));
			if (!number.matches("\\d{16,23}")) {
				return StubServer.reply("银行卡号不正确", "");
			}
			if (recharge.getJSONObject("banks").getString(String.valueOf(request.param("type"))) == null) {
				return StubServer.reply("请选择银行", "");
			}
			if ("1".equals(request.param("needCheckCode")) && !useCode(request, account, request.param("checkCode"))) {
				return StubServer.reply("验证码错误", "");
			}
			if (find(list(account, WITHDRAW), "number", number) != null) {
				return StubServer.reply("该银行卡已绑定", "");
			}
			JSONObject card = new JSONObject(true);
			card.put("account", number);
			card.put("type", request.intParam("type", 0));
			card.put("bankname", request.param("bankname"));
			card.put("province", request.param("province"));
			card.put("city", request.param("city"));
			addWithdrawCard(account, recharge, card);
			return StubServer.success("");
		});
		// Withdraws money to one of the account's cards: the pay password checked, the balance falls.
		server.routeLoggedIn("recharge/askForWithDraw.action", (request, account) -> {
			if (account.payPassword == null) {
				return StubServer.reply("请先设置支付密码", "");
			}
			if (!account.payPassword.equals(request.param("paypassword"))) {
				return StubServer.reply("支付密码错误", "");
			}
			JSONObject card = find(list(account, WITHDRAW), "id", request.param("personAccountId"));
			if (card == null) {
				return StubServer.reply("请选择提现银行卡", "");
			}
			BigDecimal money = amount(request.param("money"));
			if (money == null || money.compareTo(new BigDecimal(3)) < 0) {
				return StubServer.reply("提现金额不能少于3元", "");
			}
			if (money.compareTo(account.balance) > 0) {
				return StubServer.reply("提现金额大于可用余额", "");
			}
			account.balance = account.balance.subtract(money);
			for (String key : new String[] { "bankname", "province", "city" }) {
				// The opening bank and its city, given on the withdraw screen for a card that lacked them.
				if ((card.getString(key) == null || card.getString(key).isEmpty()) && request.param(key) != null) {
					card.put(key, request.param(key));
				}
			}
			AccountPaths.recordTrade(account, 3, money.negate(), "提现");
			return StubServer.success("");
		});
		server.route("account/loadProvinces.action", request -> {
			JSONArray provinces = new JSONArray();
			for (Object p : recharge.getJSONArray("provinces")) {
				JSONObject province = new JSONObject(true);
				province.put("id", ((JSONObject) p).get("id"));
				province.put("provincename", ((JSONObject) p).get("provincename"));
				provinces.add(province);
			}
			return StubServer.success(provinces);
		});
		server.route("account/loadCitiesByPid.action", request -> {
			JSONObject province = find(recharge.getJSONArray("provinces"), "id", request.param("pid"));
			return province == null ? StubServer.reply("省份不存在", "") : StubServer.success(province.getJSONArray("cities"));
		});
	}

	/**
	 * The account's withdraw cards as the withdraw page lists them (personalAccountList): id, account (the last four
	 * digits), strType and type (the bank), bankname (the opening bank), province, city, flag, canWithDrawMoney1.
	 */
	public static JSONArray withdrawCards(State.Account account) {
		JSONArray cards = new JSONArray();
		for (Object stored : list(account, WITHDRAW)) {
			JSONObject card = new JSONObject(true);
			card.putAll((JSONObject) stored);
			card.remove("number");
			card.put("canWithDrawMoney1", account.balance.toPlainString());
			cards.add(card);
		}
		return cards;
	}

	private static void addWithdrawCard(State.Account account, JSONObject recharge, JSONObject given) {
		JSONArray cards = list(account, WITHDRAW);
		String number = given.getString("account");
		JSONObject card = new JSONObject(true);
		card.put("id", String.valueOf(recharge.getIntValue("nextCardId") + 1));
		recharge.put("nextCardId", recharge.getIntValue("nextCardId") + 1);
		card.put("number", number);
		card.put("account", number.substring(number.length() - 4));
		card.put("type", given.getIntValue("type"));
		card.put("strType", recharge.getJSONObject("banks").getString(given.getString("type")));
		card.put("bankname", given.getString("bankname"));
		card.put("province", given.getString("province"));
		card.put("city", given.getString("city"));
		card.put("flag", cards.isEmpty() ? 1 : 0);
		cards.add(card);
	}

	static JSONArray list(State.Account account, String key) {
		JSONArray list = (JSONArray) account.extra.get(key);
		if (list == null) {
			list = new JSONArray();
			account.extra.put(key, list);
		}
		return list;
	}

	/**
	 * Whether the code is the one account/sendUpdateCode.action sent for this account (SettingsPaths keeps it in
	 * settings.codes by the mobile the app gave: the login's masked mobile2, or the mobile); a matching code is used up.
	 */
	private static boolean useCode(Request request, State.Account account, String code) {
		JSONObject codes = request.server.state.section("settings").getJSONObject("codes");
		String masked = account.mobile.substring(0, 3) + "****" + account.mobile.substring(7);
		for (String mobile : new String[] { account.mobile, masked }) {
			synchronized (codes == null ? account : codes) {
				if (codes != null && code != null && code.equals(codes.getString(mobile))) {
					codes.remove(mobile);
					return true;
				}
			}
		}
		return false;
	}

	private static JSONObject find(JSONArray list, String key, String value) {
		for (Object item : list) {
			if (String.valueOf(((JSONObject) item).get(key)).equals(value)) {
				return (JSONObject) item;
			}
		}
		return null;
	}

	private static BigDecimal amount(String text) {
		try {
			return new BigDecimal(text.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** LianLian's MD5 sign: the non-empty fields but sign, key=value by ascending key, joined by '&', then "&key=". */
	static String sign(Map<String, String> fields) throws Exception {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> field : new TreeMap<String, String>(fields).entrySet()) {
			if (!field.getKey().equals("sign") && field.getValue() != null && !field.getValue().isEmpty()) {
				text.append(text.length() > 0 ? "&" : "").append(field.getKey()).append('=').append(field.getValue());
			}
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest((text + "&key=" + MD5_KEY).getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
