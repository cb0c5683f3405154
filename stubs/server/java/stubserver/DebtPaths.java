/*
 * Part of the backend stand-in (see StubServer): debt transfer (债权转让). The market and a transfer's detail,
 * the logged-in account's transferable claims, publishing a transfer, and the three "my debts" lists.
 *
 * Data, in the state's section "debt" (seed key "debt"), changed in place; InvestPaths' addAuctionRecord reads
 * and changes "debts" too, through list, byId, sold, remaining, bids and price below. Money is kept as plain
 * numbers ("5000.00"), also in the fields named format*.
 *   claims[] a claim an account holds on a loan: id (the app's cid), owner (login name), tid (the loan, as
 *            findLoanDetail.action knows it), detailsTitleNew, strTenderInter (yearly %, "12.50"), formatDsbj
 *            (principal still to collect), interest (interest still to collect), instalment (instalments repaid),
 *            instalmentcount, nextCollectDate (yyyy-MM-dd), formatAmount, phases, tenderfinalLevel,
 *            repaymenttypeString (the loan's figures).
 *   debts[]  a claim put on sale (a transfer): id, cid, the claim's fields above, formatToCollectMoney,
 *            formatUpsetprice (floor or fixed price), yqs (overdue count), uid + realname (the seller), mode
 *            ("1" auction, "3" fixed price, "4" password transfer), transforCode (mode 4), description (the
 *            reason), date (published), endTime (epoch ms), records[] (bids, any order: uid, realname,
 *            formatAuctionprice, strCdate, status), and once sold: button "已结束", buyer (the buyer's account
 *            id), buyDate. A transfer is on sale until sold or until its endTime.
 *   The seed gives "hours" (from the start) for endTime, and names accounts of the stand-in by login name:
 *   "seller" (-> uid, realname), a bid's "bidder" (-> uid, realname), "boughtBy" (-> buyer); register fills them.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DebtPaths {

	static final String TWICE = "不能重复拍卖同一个债权！";
	/** The claim fields a transfer copies. */
	static final String[] CLAIM = { "tid", "detailsTitleNew", "strTenderInter", "formatDsbj", "instalment", "instalmentcount",
			"nextCollectDate", "formatAmount", "phases", "tenderfinalLevel", "repaymenttypeString" };

	public static void register(StubServer server) {
		JSONObject debt = server.state.section("debt");
		long now = System.currentTimeMillis();
		for (JSONObject t : list(debt, "debts")) {
			if (!t.containsKey("endTime")) {
				t.put("endTime", now + Math.round(t.getDoubleValue("hours") * 3600000));
			}
			party(server.state, t, "seller");
			for (JSONObject r : list(t, "records")) {
				party(server.state, r, "bidder");
			}
			State.Account buyer = server.state.find(t.getString("boughtBy"));
			if (buyer != null) {
				t.put("buyer", String.valueOf(buyer.id));
				t.put("button", "已结束");
			}
		}

		// The market: page, mode (0 all, else the transfer mode), findSyqx (months left: 0 any, 1 up to 3,
		// 2 up to 6, 3 up to 12, 4 over 12), findDsbj (rate: 0 any, 1 under 10%, 2 10-12%, 3 12-15%, 4 15% up).
		// Unsold transfers, the ended ones too (their clocks show zero).
		server.route("findAllNormalNew.action", request -> {
			int mode = request.intParam("mode", 0);
			int period = request.intParam("findSyqx", 0);
			int rate = request.intParam("findDsbj", 0);
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject t : newestFirst(list(debt, "debts"))) {
				int months = t.getIntValue("instalmentcount") - t.getIntValue("instalment");
				double r = t.getDoubleValue("strTenderInter");
				if (sold(t) || mode != 0 && mode != t.getIntValue("mode")
						|| period != 0 && !(months > new int[] { 0, 0, 3, 6, 12 }[period]
								&& months <= new int[] { 0, 3, 6, 12, Integer.MAX_VALUE }[period])
						|| rate != 0 && !(r >= new double[] { 0, 0, 10, 12, 15 }[rate] && r < new double[] { 0, 10, 12, 15, 1000 }[rate])) {
					continue;
				}
				JSONObject row = new JSONObject(true);
				for (String key : new String[] { "id", "mode", "detailsTitleNew", "strTenderInter", "instalment", "instalmentcount", "yqs" }) {
					row.put(key, t.getString(key));
				}
				row.put("strMode", "1".equals(t.getString("mode")) ? "竞拍" : "4".equals(t.getString("mode")) ? "密转" : "一口价");
				row.put("formatDsbj", money(t.getString("formatDsbj")));
				row.put("remainingTime", String.valueOf(remaining(t)));
				rows.add(row);
			}
			return StubServer.success(rows.isEmpty() ? new JSONObject() : StubServer.page(rows, request));
		});

		// A transfer's figures, its bids (highest first) and the repayment plan of its claim.
		server.route("findAssignDetail.action", request -> {
			JSONObject t = byId(list(debt, "debts"), request.param("id"));
			if (t == null) {
				return StubServer.reply("该债权不存在", "");
			}
			JSONObject d = new JSONObject(true);
			for (String key : new String[] { "id", "uid", "tid", "mode", "detailsTitleNew", "strTenderInter", "nextCollectDate",
					"realname", "description", "phases", "tenderfinalLevel", "repaymenttypeString", "yqs" }) {
				d.put(key, t.getString(key));
			}
			for (String key : new String[] { "formatDsbj", "formatToCollectMoney", "formatUpsetprice", "formatAmount" }) {
				d.put(key, money(t.getString(key)));
			}
			d.put("remainingTime", String.valueOf(remaining(t)));
			d.put("button", sold(t) || remaining(t) == 0 ? "已结束" : "1".equals(t.getString("mode")) ? "立刻出价" : "立刻购买");
			int left = t.getIntValue("instalmentcount") - t.getIntValue("instalment");
			d.put("remainingInstalment", left + "期");
			JSONArray details = new JSONArray();
			for (int i = 0; i < left; i++) {
				JSONObject row = new JSONObject(true);
				row.put("instalment", (t.getIntValue("instalment") + i + 1) + "/" + t.getString("instalmentcount"));
				row.put("formatSurplusMoney", money(t.getBigDecimal("formatToCollectMoney").divide(BigDecimal.valueOf(left), 2, RoundingMode.HALF_UP).toPlainString()));
				row.put("cdateString", LocalDate.parse(t.getString("nextCollectDate")).plusMonths(i).toString());
				row.put("strStatus", "未还");
				details.add(row);
			}
			d.put("details", details.isEmpty() ? "" : details);
			JSONArray records = new JSONArray();
			for (JSONObject r : bids(t)) {
				JSONObject row = new JSONObject(true);
				row.put("realname", r.getString("realname"));
				row.put("formatAuctionprice", money(r.getString("formatAuctionprice")));
				row.put("strCdate", r.getString("strCdate"));
				row.put("status", records.isEmpty() ? "领先" : "出局");
				records.add(row);
			}
			d.put("actionRecordList", records.isEmpty() ? "" : records);
			return StubServer.success(d);
		});

		// The account's claims that are not on sale (the publish check posts it with no page).
		server.routeLoggedIn("account/findCouldCreditAssignmentList.action", (request, account) -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject c : list(debt, "claims")) {
				if (!account.loginName.equals(c.getString("owner")) || onSale(debt, c.getString("id"))) {
					continue;
				}
				JSONObject row = new JSONObject(true);
				row.put("id", c.getString("id"));
				row.put("tenderid", c.getString("tid"));
				row.put("title", c.getString("detailsTitleNew"));
				row.put("cdateString", c.getString("nextCollectDate"));
				row.put("instalment", c.getString("instalment"));
				row.put("instalmentcount", c.getString("instalmentcount"));
				row.put("realinterestrate", c.getString("strTenderInter") + "%");
				row.put("strDhbj", c.getString("formatDsbj"));
				row.put("surplusMoney", c.getBigDecimal("formatDsbj").add(c.getBigDecimal("interest")).toPlainString());
				row.put("tocollectinterest", c.getString("interest"));
				row.put("CJDUser", false);
				rows.add(row);
			}
			return StubServer.success(rows.isEmpty() ? new JSONObject() : StubServer.page(rows, request));
		});

		// Publish a transfer of one of the account's claims: cid, mode, upsetprice, duration (days), title (the
		// reason), transforCode (mode 4), paypassword. A claim is on sale once at a time.
		server.routeLoggedIn("account/addAuction.action", (request, account) -> {
			JSONObject c = byId(list(debt, "claims"), request.param("cid"));
			if (c == null || !account.loginName.equals(c.getString("owner"))) {
				return StubServer.reply("该债权不存在", "");
			}
			if (account.payPassword == null) {
				return StubServer.reply("您的支付密码未设置", "");
			}
			if (!account.payPassword.equals(request.param("paypassword"))) {
				return StubServer.reply("支付密码错误,请重新输入", "");
			}
			if (onSale(debt, c.getString("id"))) {
				return StubServer.reply(TWICE, "");
			}
			String mode = request.param("mode");
			BigDecimal upset = new BigDecimal(request.param("upsetprice"));
			if (upset.signum() <= 0 || upset.compareTo(c.getBigDecimal("formatDsbj")) > 0) {
				return StubServer.reply("转让低价不可以高于待收本金", "");
			}
			String code = request.param("transforCode");
			if ("4".equals(mode) && (code == null || !code.matches("\\d{4}"))) {
				return StubServer.reply("密转密码为4位数字", "");
			}
			// In mode 4 the app sends its password hint as duration: then 3 days.
			String duration = request.param("duration");
			int days = duration != null && duration.matches("\\d+") ? Integer.parseInt(duration) : 3;
			int id = 1;
			for (JSONObject other : list(debt, "debts")) {
				id = Math.max(id, other.getIntValue("id") + 1);
			}
			JSONObject t = new JSONObject(true);
			t.put("id", String.valueOf(id));
			t.put("cid", c.getString("id"));
			for (String key : CLAIM) {
				t.put(key, c.getString(key));
			}
			t.put("formatToCollectMoney", c.getBigDecimal("formatDsbj").add(c.getBigDecimal("interest")).toPlainString());
			t.put("formatUpsetprice", upset.setScale(2, RoundingMode.HALF_UP).toPlainString());
			t.put("yqs", "0");
			t.put("uid", String.valueOf(account.id));
			t.put("realname", account.realname);
			t.put("mode", "1".equals(mode) || "4".equals(mode) ? mode : "3");
			if ("4".equals(mode)) {
				t.put("transforCode", code);
			}
			t.put("description", request.param("title"));
			t.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			t.put("endTime", System.currentTimeMillis() + days * 86400000L);
			t.put("records", new JSONArray());
			debt.getJSONArray("debts").add(t);
			return StubServer.success("");
		});

		// My debts, tab 1: the auctions the account has bid on. arstatus 1 leading (or won), 3 outbid while it
		// runs (bid again), 2 ended and lost. NOTLOGGEDIN carries an object: the app's parser reads data as one.
		server.route("account/loadAuctionByUid.action", request -> {
			State.Account account = request.account();
			if (account == null) {
				return StubServer.reply("NOTLOGGEDIN", new JSONObject());
			}
			String uid = String.valueOf(account.id);
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject t : newestFirst(list(debt, "debts"))) {
				List<JSONObject> bids = bids(t);
				JSONObject mine = null;
				for (JSONObject r : bids) {
					if (mine == null && uid.equals(r.getString("uid"))) {
						mine = r;
					}
				}
				if (mine == null) {
					continue;
				}
				boolean leading = bids.get(0) == mine;
				JSONObject row = new JSONObject(true);
				row.put("upsetid", t.getString("id"));
				row.put("strTitle", t.getString("detailsTitleNew"));
				row.put("interestrate", t.getString("strTenderInter") + "%");
				row.put("instalmentcount", t.getString("instalmentcount"));
				row.put("formatSurplusMoney", money(t.getString("formatToCollectMoney")));
				row.put("strUpsetprice", money(t.getString("formatUpsetprice")));
				row.put("strAuctionprice", money(mine.getString("formatAuctionprice")));
				row.put("strMaxauctionprice", money(bids.get(0).getString("formatAuctionprice")));
				row.put("arstatus", leading ? "1" : sold(t) || remaining(t) == 0 ? "2" : "3");
				row.put("time", String.valueOf(remaining(t)));
				rows.add(row);
			}
			return StubServer.success(rows.isEmpty() ? new JSONObject() : StubServer.page(rows, request));
		});

		// My debts, tab 2: the account's own transfers.
		server.routeLoggedIn("account/creditassignlist.action", (request, account) -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject t : newestFirst(list(debt, "debts"))) {
				if (!String.valueOf(account.id).equals(t.getString("uid"))) {
					continue;
				}
				List<JSONObject> bids = bids(t);
				JSONObject row = new JSONObject(true);
				row.put("strTitle", t.getString("detailsTitleNew"));
				row.put("strUpsetprice", money(t.getString("formatUpsetprice")));
				row.put("strAuctionprice", sold(t) ? money(price(t)) : bids.isEmpty() ? "0.00" : money(bids.get(0).getString("formatAuctionprice")));
				row.put("formatCollectedIntAndMoney", sold(t) ? money(price(t)) : "0.00");
				row.put("instalment", t.getString("instalment"));
				row.put("instalmentcount", t.getString("instalmentcount"));
				row.put("cdateString", t.getString("date"));
				row.put("strStatus", sold(t) ? "已转让" : remaining(t) > 0 ? "转让中" : "已结束");
				rows.add(row);
			}
			return StubServer.success(rows.isEmpty() ? new JSONObject() : StubServer.page(rows, request));
		});

		// My debts, tab 3 (and the account's bought-claims figures): the transfers the account bought.
		StubServer.Route bought = request -> {
			State.Account account = request.account();
			if (account == null) {
				return StubServer.reply("NOTLOGGEDIN", new JSONObject());
			}
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject t : newestFirst(list(debt, "debts"))) {
				if (!String.valueOf(account.id).equals(t.getString("buyer"))) {
					continue;
				}
				JSONObject row = new JSONObject(true);
				row.put("id", t.getString("id"));
				row.put("creditassignid", t.getString("id"));
				row.put("tenderid", t.getString("tid"));
				row.put("strTitle", t.getString("detailsTitleNew"));
				row.put("title", t.getString("detailsTitleNew"));
				row.put("strAuctionprice", money(price(t)));
				row.put("realinterestrate", t.getString("strTenderInter") + "%");
				row.put("formatCollectedIntAndMoney", "0.00");
				row.put("formatSurplusMoney", money(t.getString("formatToCollectMoney")));
				row.put("instalment", t.getString("instalment"));
				row.put("instalmentcount", t.getString("instalmentcount"));
				row.put("cdateString", t.containsKey("buyDate") ? t.getString("buyDate") : "");
				rows.add(row);
			}
			return StubServer.success(rows.isEmpty() ? new JSONObject() : StubServer.page(rows, request));
		};
		server.route("account/findBuiedcreditassign.action", bought);
		server.route("account/findBuiedcreditassignWCPBHql.action", bought);
	}

	/** Fills uid and realname of a party that is an account of the stand-in, named by login name under key. */
	private static void party(State state, JSONObject o, String key) {
		State.Account account = state.find(o.getString(key));
		if (account != null) {
			o.put("uid", String.valueOf(account.id));
			o.put("realname", account.realname);
		}
	}

	static List<JSONObject> list(JSONObject parent, String key) {
		JSONArray array = parent.getJSONArray(key);
		if (array == null) {
			array = new JSONArray();
			parent.put(key, array);
		}
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int i = 0; i < array.size(); i++) {
			items.add(array.getJSONObject(i));
		}
		return items;
	}

	private static List<JSONObject> newestFirst(List<JSONObject> items) {
		items.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
		return items;
	}

	static JSONObject byId(List<JSONObject> items, String id) {
		for (JSONObject item : items) {
			if (item.getString("id").equals(id)) {
				return item;
			}
		}
		return null;
	}

	static boolean sold(JSONObject t) {
		return t.containsKey("buyer") || "已结束".equals(t.getString("button"));
	}

	/** Whether claim cid is on a transfer that is on sale now. */
	static boolean onSale(JSONObject debt, String cid) {
		for (JSONObject t : list(debt, "debts")) {
			if (cid.equals(t.getString("cid")) && !sold(t) && remaining(t) > 0) {
				return true;
			}
		}
		return false;
	}

	/** Bids, highest first. */
	static List<JSONObject> bids(JSONObject t) {
		List<JSONObject> bids = list(t, "records");
		bids.sort((a, b) -> b.getBigDecimal("formatAuctionprice").compareTo(a.getBigDecimal("formatAuctionprice")));
		return bids;
	}

	/** What a sold transfer was paid: the highest bid of an auction, else the principal. */
	static String price(JSONObject t) {
		List<JSONObject> bids = bids(t);
		return "1".equals(t.getString("mode")) && !bids.isEmpty() ? bids.get(0).getString("formatAuctionprice") : t.getString("formatDsbj");
	}

	/** Seconds left until the transfer's end, 0 once ended. */
	static long remaining(JSONObject t) {
		return Math.max(0, (t.getLongValue("endTime") - System.currentTimeMillis()) / 1000);
	}

	/** "5000" -> "5,000.00" */
	static String money(String plain) {
		return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(new BigDecimal(plain));
	}
}
