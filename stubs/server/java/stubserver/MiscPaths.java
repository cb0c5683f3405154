/*
 * Part of the backend stand-in (see StubServer): system messages, red bags, luck draw chances and the
 * new-year activity's records. The seed's "misc" key holds the messages, what a new member gets
 * (newMember) and what the seeded accounts hold (accounts, by mobile); each account's red bags and chances
 * live in its extra, created on first use.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class MiscPaths {

	/** Prize type (as LuckDrawFragment reads it) -> red bag money; 1 (a phone) and 8 (nothing) give no red bag. */
	static final String[] PRIZE_MONEY = { null, null, "1888", "100", "20", "10", "5", null, null, "50" };

	public static void register(StubServer server) {
		JSONObject misc = server.state.section("misc");
		JSONArray messages = misc.getJSONArray("messages");
		server.route("message/findSystemMessages.action", request -> {
			// The newest first, as a notice board shows them; id is the place in the seed's list.
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (int i = messages.size() - 1; i >= 0; i--) {
				JSONObject row = new JSONObject(true);
				row.put("id", i + 1);
				row.put("title", messages.getJSONObject(i).getString("title"));
				row.put("strDate", messages.getJSONObject(i).getString("strDate"));
				list.add(row);
			}
			JSONObject data = new JSONObject(true);
			data.put("pageinfo", StubServer.page(list, request));
			return StubServer.success(data);
		});
		// Opening a message marks it read for the account on the session.
		server.route("message/findSysMessageById.action", request -> {
			int id = request.intParam("id", 0);
			if (id < 1 || id > messages.size()) {
				return StubServer.reply("消息不存在", "");
			}
			State.Account account = request.account();
			if (account != null) {
				read(account).add(id);
			}
			JSONObject message = new JSONObject(true);
			message.putAll(messages.getJSONObject(id - 1));
			JSONObject data = new JSONObject(true);
			data.put("instationmessage", message);
			return StubServer.success(data);
		});

		// My red bags, all statuses (MyRedBagActivity).
		server.routeLoggedIn("activity/listActivity.action", (request, account) -> {
			JSONArray bags = new JSONArray();
			for (JSONObject bag : redBags(server, account)) {
				bags.add(shown(bag));
			}
			return StubServer.success(bags);
		});
		// The red bags that can be used when investing; "{}" when none (InvestFinalActivity).
		server.routeLoggedIn("redbag/redPacksUsable.action", (request, account) -> {
			JSONArray usable = new JSONArray();
			for (JSONObject bag : redBags(server, account)) {
				if ("未使用".equals(shown(bag).getString("status"))) {
					usable.add(shown(bag));
				}
			}
			return StubServer.success(usable.isEmpty() ? "{}" : usable);
		});
		// The ids of the draw chances left.
		server.routeLoggedIn("redbag/getMyluckChanceAndResult.action", (request, account) -> {
			return StubServer.success(new JSONArray(new ArrayList<Object>(chances(server, account))));
		});
		// A draw uses the chance dcid. The prizes come in the order of the account's prize list (whichever
		// chance the app picks); a prize of money is a red bag.
		server.routeLoggedIn("redbag/memberLuckGoMobile.action", (request, account) -> {
			if (!chances(server, account).remove((Object) request.intParam("dcid", 0))) {
				return StubServer.reply("您暂时没有抽奖机会,请稍后再来", "");
			}
			JSONArray prizes = seeded(server, account).getJSONArray("prizes");
			int draws = account.extra.containsKey("misc.draws") ? (Integer) account.extra.get("misc.draws") : 0;
			account.extra.put("misc.draws", draws + 1);
			int type = prizes.getIntValue(draws % prizes.size());
			if (PRIZE_MONEY[type] != null) {
				redBags(server, account).add(bag(server, "抽奖红包", PRIZE_MONEY[type], 30, "未使用"));
			}
			JSONObject data = new JSONObject(true);
			data.put("type", String.valueOf(type));
			return StubServer.success(data);
		});

		// The new-year activity: who used the trial money on this account's share, and the vouchers earned.
		// Without a session, data is still an object: RequestParser reads data before the tip.
		server.route("activity/initActivity.action", request -> {
			State.Account account = request.account();
			if (account == null) {
				return StubServer.reply("NOTLOGGEDIN", new JSONObject());
			}
			JSONArray records = seeded(server, account).getJSONArray("records");
			records = records == null ? new JSONArray() : records;
			BigDecimal sum = BigDecimal.ZERO;
			for (int i = 0; i < records.size(); i++) {
				sum = sum.add(records.getJSONObject(i).getBigDecimal("registerAwardLimit"));
			}
			List<?> page = (List<?>) StubServer.page(records, request).get("data");
			JSONObject data = new JSONObject(true);
			data.put("experienceRecords", page.isEmpty() ? null : page);
			data.put("count", String.valueOf(records.size()));
			data.put("sumAmount", sum.toPlainString());
			return StubServer.success(data);
		});
	}

	/**
	 * Puts the account's unused red bag id in use for a tender (for the path that creates tender records);
	 * returns its money, or null when the account has no such usable bag.
	 */
	public static BigDecimal useRedBag(StubServer server, State.Account account, String id) {
		for (JSONObject bag : redBags(server, account)) {
			if (String.valueOf(bag.getIntValue("id")).equals(id) && "未使用".equals(shown(bag).getString("status"))) {
				bag.put("status", "投资中");
				return bag.getBigDecimal("money");
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	static Set<Integer> read(State.Account account) {
		synchronized (account.extra) {
			if (!account.extra.containsKey("misc.read")) {
				account.extra.put("misc.read", new HashSet<Integer>());
			}
			return (Set<Integer>) account.extra.get("misc.read");
		}
	}

	/** The account's red bags: a seeded account's from the seed, a new member's from newMember. */
	@SuppressWarnings("unchecked")
	static List<JSONObject> redBags(StubServer server, State.Account account) {
		start(server, account);
		return (List<JSONObject>) account.extra.get("misc.redbags");
	}

	@SuppressWarnings("unchecked")
	static List<Integer> chances(StubServer server, State.Account account) {
		start(server, account);
		return (List<Integer>) account.extra.get("misc.chances");
	}

	/** What the seed gives the account: a seeded account's own entry, or what a new member gets. */
	static JSONObject seeded(StubServer server, State.Account account) {
		JSONObject misc = server.state.section("misc");
		JSONObject own = misc.getJSONObject("accounts").getJSONObject(account.mobile);
		return own != null ? own : misc.getJSONObject("newMember");
	}

	private static void start(StubServer server, State.Account account) {
		synchronized (account.extra) {
			if (account.extra.containsKey("misc.redbags")) {
				return;
			}
			JSONObject from = seeded(server, account);
			List<JSONObject> bags = new ArrayList<JSONObject>();
			JSONArray seedBags = from.getJSONArray("redbags");
			for (int i = 0; i < seedBags.size(); i++) {
				JSONObject b = seedBags.getJSONObject(i);
				bags.add(bag(server, b.getString("name"), b.getString("money"), b.getIntValue("days"),
						b.containsKey("status") ? b.getString("status") : "未使用"));
			}
			List<Integer> chances = new ArrayList<Integer>();
			for (int i = 0; i < from.getIntValue("chances"); i++) {
				chances.add(nextId(server).getAndIncrement());
			}
			account.extra.put("misc.redbags", java.util.Collections.synchronizedList(bags));
			account.extra.put("misc.chances", java.util.Collections.synchronizedList(chances));
		}
	}

	/** A red bag ending days from now (before now when negative). */
	private static JSONObject bag(StubServer server, String name, String money, int days, String status) {
		Date end = new Date(System.currentTimeMillis() + days * 86400000L);
		JSONObject bag = new JSONObject(true);
		bag.put("id", nextId(server).getAndIncrement());
		bag.put("name", name);
		bag.put("money", money);
		bag.put("status", status);
		bag.put("etime", new SimpleDateFormat("yyyy-MM-dd").format(end));
		bag.put("edateString", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end));
		bag.put("end", end.getTime());
		return bag;
	}

	/** The bag as the app reads it: an unused bag past its end is expired. */
	private static JSONObject shown(JSONObject bag) {
		JSONObject shown = new JSONObject(true);
		shown.putAll(bag);
		shown.remove("end");
		if ("未使用".equals(bag.getString("status")) && bag.getLongValue("end") < System.currentTimeMillis()) {
			shown.put("status", "已过期");
		}
		return shown;
	}

	private static AtomicInteger nextId(StubServer server) {
		JSONObject misc = server.state.section("misc");
		synchronized (misc) {
			if (!(misc.get("nextId") instanceof AtomicInteger)) {
				misc.put("nextId", new AtomicInteger(1));
			}
			return (AtomicInteger) misc.get("nextId");
		}
	}
}
