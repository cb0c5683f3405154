/*
 * Part of the backend stand-in (see StubServer): the in-memory state, seeded from stubserver/seed.json.
 * Accounts are typed; each area keeps the rest of its data under its own key of the seed ("start", "invest", ...)
 * and may change it in memory.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

public class State {

	public static class Account {
		public int id;
		public String loginName;
		public String mobile;
		public String email;
		public String password;
		public String payPassword;
		public String realname;
		public String idcard;
		/** Identity steps done: the mobile checked by SMS, the ID card checked. */
		public boolean mobileVerified;
		public boolean idcardVerified;
		/** 1 plain member, 2 VIP (the app's `type`). */
		public int type = 1;
		public BigDecimal balance = BigDecimal.ZERO;
		/** What an area keeps for this account (bank cards, investments, ...). */
		public final Map<String, Object> extra = new HashMap<String, Object>();
	}

	public final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	/** The seed's area sections, by key. */
	public final JSONObject data;
	private int nextId = 1;

	private State(JSONObject seed) {
		data = seed;
		JSONArray list = seed.getJSONArray("accounts");
		for (int i = 0; list != null && i < list.size(); i++) {
			JSONObject a = list.getJSONObject(i);
			Account account = newAccount(a.getString("mobile"), a.getString("password"));
			account.email = a.getString("email");
			account.payPassword = a.getString("payPassword");
			account.realname = a.getString("realname");
			account.idcard = a.getString("idcard");
			account.mobileVerified = a.getBooleanValue("mobileVerified");
			account.idcardVerified = a.getBooleanValue("idcardVerified");
			if (a.containsKey("type")) {
				account.type = a.getIntValue("type");
			}
			if (a.containsKey("balance")) {
				account.balance = a.getBigDecimal("balance");
			}
		}
	}

	static State seeded() {
		InputStream in = State.class.getResourceAsStream("/stubserver/seed.json");
		Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A");
		return new State(JSON.parseObject(scanner.next()));
	}

	public synchronized Account newAccount(String mobile, String password) {
		Account account = new Account();
		account.id = nextId++;
		account.loginName = mobile;
		account.mobile = mobile;
		account.password = password;
		accounts.put(mobile, account);
		return account;
	}

	/** An account by mobile or email. */
	public Account find(String loginName) {
		if (loginName == null) {
			return null;
		}
		Account byName = accounts.get(loginName);
		if (byName != null) {
			return byName;
		}
		for (Account account : accounts.values()) {
			if (loginName.equals(account.email)) {
				return account;
			}
		}
		return null;
	}

	public JSONObject section(String key) {
		JSONObject section = data.getJSONObject(key);
		if (section == null) {
			section = new JSONObject(true);
			data.put(key, section);
		}
		return section;
	}
}
