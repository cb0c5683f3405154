/*
 * Part of the backend stand-in (see StubServer): the logged-in account's figures and records (my account, account
 * totals, this month's receivables, trade records, my investments and their repayment schedules, the YiCunBao
 * overview, the account comparison, the withdraw page).
 *
 * What each account keeps, in account.extra. The seed's "account" key holds the seeded accounts' records by login
 * name, copied in at start (see copySeed): "tenders" (-> tenderRecords, and collects for those with "phases"),
 * "wmps", "trades"; "days" and "firstMonth" there count from today.
 *   "trades"        the trade records, oldest first: operateType (2 recharge, 3 withdraw, 4 invest, 5 collection: the
 *                   trade filter's tabs; its tab 1 is all), income, outgo, balance (after the trade), description,
 *                   strDate (yyyy-MM-dd HH:mm:ss). Other areas append with recordTrade.
 *   "tenderRecords" the account's investments, oldest first, as findAllLendingMoney lists them (InvestPaths appends):
 *                   tenderid, title3, realname2, amount, strInterestrate, strStatus, cdateString.
 *   "collects"      the repayment schedules of the investments in repayment, one entry an instalment: tenderid, title,
 *                   realname, instalment, instalmentcount, date (yyyy-MM-dd, due), money, interest, collecteddate
 *                   ("" while it is to collect).
 *   "wmps"          the YiCunBao purchases (InvestPaths appends): effectiveamount, strInterestrate, experience, strCdate.
 * Withdraw cards: RechargePaths.withdrawCards; debt transfers: the "debt" section (DebtPaths).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountPaths {

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	public static void register(StubServer server) {
		JSONObject seeded = server.state.section("account");
		for (String loginName : seeded.keySet()) {
			copySeed(server.state.find(loginName), seeded.getJSONObject(loginName));
		}

		// The Member / MyAccountInfo the app parses: who the account is, its balance and figures.
		server.routeLoggedIn("account/loadStatInfo.action", (request, account) -> {
			BigDecimal toCollectMoney = BigDecimal.ZERO, toCollectInterest = BigDecimal.ZERO;
			BigDecimal collectedMoney = BigDecimal.ZERO, collectedInterest = BigDecimal.ZERO;
			int readyNowMonth = 0;
			for (JSONObject c : list(account, "collects")) {
				if (c.getString("collecteddate").isEmpty()) {
					toCollectMoney = toCollectMoney.add(c.getBigDecimal("money"));
					toCollectInterest = toCollectInterest.add(c.getBigDecimal("interest"));
					readyNowMonth += thisMonth(c) ? 1 : 0;
				} else {
					collectedMoney = collectedMoney.add(c.getBigDecimal("money"));
					collectedInterest = collectedInterest.add(c.getBigDecimal("interest"));
				}
			}
			JSONObject data = new JSONObject(true);
			data.put("id", account.id);
			data.put("balance", account.balance.toPlainString());
			data.put("safeLevel", account.payPassword != null && account.realname != null ? 0 : 1);
			data.put("photo", null);
			data.put("activity", String.valueOf(Boolean.TRUE.equals(account.extra.get("activity"))));
			data.put("experienced", String.valueOf(Boolean.TRUE.equals(account.extra.get("experienced"))));
			data.put("realname", account.realname == null ? "" : account.realname);
			data.put("mobile", account.mobile);
			data.put("email", account.email);
			data.put("idcard", account.idcard);
			data.put("paypassword", account.payPassword);
			data.put("total", money(total(account)));
			data.put("freezingMoney", money(frozen(account)));
			data.put("totalToCollectMoney", money(toCollectMoney));
			data.put("totalToCollectInterest", money(toCollectInterest));
			data.put("totalToCollectAllMoney", money(toCollectMoney.add(toCollectInterest)));
			data.put("willCollectMoney", money(toCollectMoney));
			data.put("willCollectInterest", money(toCollectInterest));
			data.put("totalInterest", money(toCollectInterest));
			data.put("totalCollectedmoney", money(collectedMoney));
			data.put("totalCollectedinterest", money(collectedInterest));
			data.put("netEarningsInterest", money(collectedInterest));
			data.put("readyNowMonth", readyNowMonth);
			// The stand-in lends nothing to its accounts and settles withdrawals at once.
			data.put("totalLendingMoney", money(BigDecimal.ZERO));
			data.put("dueinMoney", money(BigDecimal.ZERO));
			data.put("willVerifyCash", money(BigDecimal.ZERO));
			data.put("totalRechargeMoney", money(tradeSum(account, 2, "income")));
			data.put("totalWithdrawsCash", money(tradeSum(account, 3, "outgo")));
			data.put("zqzrze", money(debtSum(request.server, account, "uid")));
			data.put("zqgmze", money(debtSum(request.server, account, "buyer")));
			return StubServer.success(data);
		});
		// The identity steps as RechargeNewInfo1 / VerifyNewInfo read them: "已" done, "未" not done.
		server.routeLoggedIn("recharge/networkAuthRecord.action", (request, account) -> {
			boolean payPassword = account.payPassword != null;
			JSONObject data = new JSONObject(true);
			data.put("income", account.mobileVerified && payPassword && account.idcardVerified ? "已" : "未");
			data.put("mobile", done(account.mobileVerified));
			data.put("paypassword", done(payPassword));
			data.put("idcardexist", done(account.idcardVerified));
			data.put("idcard", done(account.idcardVerified));
			data.put("idCardAuthCount", String.valueOf(SettingsPaths.idCardAuthCount(request.server, account)));
			return StubServer.success(data);
		});
		// The withdraw page: the account's withdraw cards and the one chosen (flag 1, else the first).
		server.routeLoggedIn("account/initWithDrawPage.action", (request, account) -> {
			JSONArray cards = RechargePaths.withdrawCards(account);
			JSONObject data = new JSONObject(true);
			data.put("personalAccountList", cards);
			// the card with flag 1, else the first
			for (int i = cards.size() - 1; i >= 0; i--) {
				if (cards.getJSONObject(i).getIntValue("flag") == 1 || !data.containsKey("personalAccount") && i == 0) {
					data.put("personalAccount", cards.getJSONObject(i));
				}
			}
			return StubServer.success(data);
		});
		// The account comparison CompareActivity shows: the account's total against the other accounts'.
		server.routeLoggedIn("account/comparisonAccount.action", (request, account) -> {
			BigDecimal mine = total(account);
			int below = 0;
			for (State.Account other : request.server.state.accounts.values()) {
				below += total(other).compareTo(mine) < 0 ? 1 : 0;
			}
			int others = request.server.state.accounts.size() - 1;
			return StubServer.success("您的账户总额" + money(mine) + "元,超过了" + (others == 0 ? 0 : below * 100 / others) + "%的用户");
		});
		// This month's instalments (AccountThisMonth: pageinfo with the page's rows).
		server.routeLoggedIn("account/loadlatestCollectList.action", (request, account) -> {
			List<Object> rows = new ArrayList<Object>();
			for (JSONObject c : list(account, "collects")) {
				if (thisMonth(c)) {
					JSONObject row = new JSONObject(true);
					row.put("tenderid", c.getString("tenderid"));
					row.put("title", c.getString("title"));
					row.put("realname", c.getString("realname"));
					row.put("strTocollectmoney", money(c.getBigDecimal("money")));
					row.put("strTocollectinterest", money(c.getBigDecimal("interest")));
					row.put("instalment", c.getIntValue("instalment"));
					row.put("instalmentcount", c.getIntValue("instalmentcount"));
					row.put("strStatus", status(c));
					row.put("cdateString", c.getString("date"));
					row.put("collecteddateString", c.getString("collecteddate"));
					rows.add(row);
				}
			}
			JSONObject data = new JSONObject(true);
			data.put("pageinfo", StubServer.page(rows, request));
			return StubServer.success(data);
		});
		// This month's totals (AccountThisDetailMonth): collected and to collect, with the counts.
		server.routeLoggedIn("account/loadlatestCollect.action", (request, account) -> {
			BigDecimal toCollectMoney = BigDecimal.ZERO, toCollectInterest = BigDecimal.ZERO;
			BigDecimal collectedMoney = BigDecimal.ZERO, collectedInterest = BigDecimal.ZERO, penalty = BigDecimal.ZERO;
			int offDate = 0, readyDate = 0, hasDate = 0;
			for (JSONObject c : list(account, "collects")) {
				boolean open = c.getString("collecteddate").isEmpty();
				hasDate += open ? 1 : 0;
				if (thisMonth(c) && open) {
					readyDate++;
					toCollectMoney = toCollectMoney.add(c.getBigDecimal("money"));
					toCollectInterest = toCollectInterest.add(c.getBigDecimal("interest"));
				} else if (thisMonth(c)) {
					offDate++;
					collectedMoney = collectedMoney.add(c.getBigDecimal("money"));
					collectedInterest = collectedInterest.add(c.getBigDecimal("interest"));
				}
				if (thisMonth(c) && c.containsKey("penalty")) {
					penalty = penalty.add(c.getBigDecimal("penalty"));
				}
			}
			JSONObject data = new JSONObject(true);
			data.put("totalToCollectMoney", toCollectMoney);
			data.put("totalToCollectInterest", toCollectInterest);
			data.put("totalCollectedmoney", collectedMoney);
			data.put("totalCollectedinterest", collectedInterest);
			data.put("totalPenaltyinterest", penalty);
			data.put("offDate", offDate);
			data.put("readyDate", readyDate);
			data.put("hasDate", hasDate);
			return StubServer.success(data);
		});
		// Trade records, newest first, filtered by operateType (2 to 5; else all) and startdate..enddate (yyyy-MM-dd).
		server.routeLoggedIn("account/loadFundsInfo.action", (request, account) -> {
			int type = request.intParam("operateType", 1);
			String start = request.param("startdate"), end = request.param("enddate");
			List<Object> rows = new ArrayList<Object>();
			for (JSONObject trade : list(account, "trades")) {
				String day = trade.getString("strDate").substring(0, 10);
				if ((type < 2 || type > 5 || trade.getIntValue("operateType") == type)
						&& (start == null || start.isEmpty() || day.compareTo(start) >= 0)
						&& (end == null || end.isEmpty() || day.compareTo(end) <= 0)) {
					rows.add(0, trade);
				}
			}
			return StubServer.success(StubServer.page(rows, request));
		});
		// My investments ("参与的"), newest first.
		server.routeLoggedIn("account/findAllLendingMoney.action", (request, account) -> {
			List<Object> rows = new ArrayList<Object>(list(account, "tenderRecords"));
			Collections.reverse(rows);
			return StubServer.success(StubServer.page(rows, request));
		});
		// My investments in repayment ("回收中"): each with what is collected and what is still to collect.
		server.routeLoggedIn("account/findWaitCollectPageByHql.action", (request, account) -> {
			List<Object> rows = new ArrayList<Object>();
			for (JSONObject tender : list(account, "tenderRecords")) {
				List<JSONObject> schedule = schedule(account, tender.getString("tenderid"));
				BigDecimal toCollect = BigDecimal.ZERO, collected = BigDecimal.ZERO, surplus = BigDecimal.ZERO;
				int instalment = 0;
				for (JSONObject c : schedule) {
					BigDecimal sum = c.getBigDecimal("money").add(c.getBigDecimal("interest"));
					if (c.getString("collecteddate").isEmpty()) {
						toCollect = toCollect.add(sum);
						surplus = surplus.add(c.getBigDecimal("money"));
					} else {
						collected = collected.add(sum);
						instalment = c.getIntValue("instalment");
					}
				}
				if (toCollect.signum() > 0) {
					JSONObject row = new JSONObject(true);
					row.put("id", tender.getString("tenderid"));
					row.put("tenderid", tender.getString("tenderid"));
					row.put("title", tender.getString("title3"));
					row.put("realname2", tender.getString("realname2"));
					row.put("realinterestrate", tender.getString("strInterestrate"));
					row.put("formatLendedmoney", money(tender.getBigDecimal("amount")));
					row.put("formatTocollectIntAndMoney", money(toCollect));
					row.put("formatCollectedIntAndMoney", money(collected));
					row.put("formatSurplusMoney", money(surplus));
					row.put("instalment", instalment);
					row.put("instalmentcount", schedule.size());
					row.put("cdateString", tender.getString("cdateString"));
					rows.add(0, row);
				}
			}
			return StubServer.success(StubServer.page(rows, request));
		});
		// The repayment schedule of one investment (id: its tender).
		server.routeLoggedIn("account/findCollectByHsql.action", (request, account) -> {
			JSONArray rows = new JSONArray();
			for (JSONObject c : schedule(account, request.param("id"))) {
				boolean open = c.getString("collecteddate").isEmpty();
				BigDecimal sum = c.getBigDecimal("money").add(c.getBigDecimal("interest"));
				JSONObject row = new JSONObject(true);
				row.put("tenderid", c.getString("tenderid"));
				row.put("instalment", c.getIntValue("instalment"));
				row.put("instalmentcount", c.getIntValue("instalmentcount"));
				row.put("tocollectmoney", open ? c.getBigDecimal("money") : BigDecimal.ZERO);
				row.put("tocollectinterest", open ? c.getBigDecimal("interest") : BigDecimal.ZERO);
				row.put("collectedmoney", open ? BigDecimal.ZERO : c.getBigDecimal("money"));
				row.put("collectedinterest", open ? BigDecimal.ZERO : c.getBigDecimal("interest"));
				row.put("formatAlreadyMoney", money(open ? BigDecimal.ZERO : sum));
				row.put("formatSurplusMoney", money(open ? sum : BigDecimal.ZERO));
				row.put("strPenaltyinterest", c.containsKey("penalty") ? c.getBigDecimal("penalty") : BigDecimal.ZERO);
				row.put("cdateString", c.getString("date"));
				row.put("collecteddateString", c.getString("collecteddate"));
				row.put("strStatus", status(c));
				rows.add(row);
			}
			return StubServer.success(rows);
		});
		// The YiCunBao overview (UserAccount): bought, earned so far, yesterday's earning; "" with no purchase.
		server.routeLoggedIn("wmps/loadUserWmpsBuyStatistics.action", (request, account) -> {
			List<JSONObject> buys = list(account, "wmps");
			if (buys.isEmpty()) {
				return StubServer.success("");
			}
			BigDecimal amount = BigDecimal.ZERO, earned = BigDecimal.ZERO, yesterday = BigDecimal.ZERO;
			for (JSONObject buy : buys) {
				BigDecimal daily = buy.getBigDecimal("effectiveamount").multiply(InvestPaths.rate(buy.getString("strInterestrate")))
						.divide(new BigDecimal(36500), 10, RoundingMode.DOWN);
				long days = java.time.Duration.between(LocalDateTime.parse(buy.getString("strCdate"), TIME), LocalDateTime.now()).toDays();
				amount = amount.add(buy.getBigDecimal("effectiveamount"));
				earned = earned.add(daily.multiply(new BigDecimal(days)));
				yesterday = yesterday.add(days > 0 ? daily : BigDecimal.ZERO);
			}
			JSONObject data = new JSONObject(true);
			data.put("uid", String.valueOf(account.id));
			data.put("loanSumAmount", money(amount));
			data.put("loanSumInter", money(earned));
			data.put("loanNum", String.valueOf(buys.size()));
			data.put("dueingNum", String.valueOf(buys.size()));
			data.put("dueingSumAmount", money(amount.add(earned)));
			data.put("dueingPrincipal", money(amount));
			data.put("dueingInter", money(earned));
			data.put("totalMoney", money(amount.add(earned)));
			data.put("yesterdayInter", money(yesterday));
			data.put("strYesterdayInter", money(yesterday));
			return StubServer.success(data);
		});
	}

	/**
	 * Appends a trade record to the account's "trades" (the trade-record screen's rows). Call it after changing the
	 * balance: the record keeps the balance after the trade. operateType: 2 recharge, 3 withdraw, 4 invest,
	 * 5 collection; amount above 0 is income, below 0 outgo.
	 */
	public static void recordTrade(State.Account account, int operateType, BigDecimal amount, String remark) {
		recordTrade(account, operateType, amount, remark, LocalDateTime.now(), account.balance);
	}

	private static void recordTrade(State.Account account, int operateType, BigDecimal amount, String remark,
			LocalDateTime time, BigDecimal balance) {
		JSONObject trade = new JSONObject(true);
		trade.put("operateType", operateType);
		trade.put("income", amount.signum() > 0 ? amount : BigDecimal.ZERO);
		trade.put("outgo", amount.signum() < 0 ? amount.negate() : BigDecimal.ZERO);
		trade.put("balance", balance);
		trade.put("description", remark);
		trade.put("strDate", TIME.format(time));
		synchronized (account.extra) {
			list(account, "trades").add(trade);
		}
	}

	/**
	 * The seeded records of one account: its investments (those with "phases" get a monthly schedule from
	 * "firstMonth", the first "collected" of it collected on time), its YiCunBao purchases and its trades, the
	 * collections among them; the balances of the trades are counted back from the account's balance.
	 */
	private static void copySeed(State.Account account, JSONObject seed) {
		LocalDateTime now = LocalDateTime.now().withNano(0);
		List<JSONObject> trades = new ArrayList<JSONObject>();
		for (Object o : seed.getJSONArray("trades")) {
			trades.add((JSONObject) o);
		}
		for (Object o : seed.getJSONArray("tenders")) {
			JSONObject t = (JSONObject) o;
			JSONObject tender = new JSONObject(true);
			for (String key : new String[] { "tenderid", "title3", "realname2", "amount", "strInterestrate", "strStatus" }) {
				tender.put(key, t.get(key));
			}
			tender.put("cdateString", TIME.format(now.plusDays(t.getIntValue("days"))));
			list(account, "tenderRecords").add(tender);
			int phases = t.getIntValue("phases");
			BigDecimal amount = t.getBigDecimal("amount");
			BigDecimal monthly = phases == 0 ? null : t.getBigDecimal("rate").divide(new BigDecimal(12), 10, RoundingMode.HALF_UP);
			BigDecimal left = amount;
			for (int no = 1; no <= phases; no++) {
				LocalDate date = now.toLocalDate().plusMonths(t.getIntValue("firstMonth") + no - 1);
				BigDecimal interest = left.multiply(monthly).setScale(2, RoundingMode.HALF_UP);
				BigDecimal principal = no == phases ? left : BigDecimal.ZERO;
				if ("1".equals(t.getString("repaymenttype")) && no < phases) {
					BigDecimal grow = BigDecimal.ONE.add(monthly).pow(phases - no + 1);
					principal = left.multiply(monthly).multiply(grow).divide(grow.subtract(BigDecimal.ONE), 2, RoundingMode.HALF_UP)
							.subtract(interest);
				}
				left = left.subtract(principal);
				boolean collected = no <= t.getIntValue("collected");
				JSONObject c = new JSONObject(true);
				c.put("tenderid", t.getString("tenderid"));
				c.put("title", t.getString("title3"));
				c.put("realname", t.getString("realname2"));
				c.put("instalment", no);
				c.put("instalmentcount", phases);
				c.put("date", date.toString());
				c.put("money", principal);
				c.put("interest", interest);
				c.put("collecteddate", collected ? date.toString() : "");
				list(account, "collects").add(c);
				if (collected) {
					JSONObject trade = new JSONObject(true);
					trade.put("time", date.atTime(10, 0));
					trade.put("operateType", 5);
					trade.put("amount", principal.add(interest));
					trade.put("description", "回款[" + t.getString("title3") + "]第" + no + "期");
					trades.add(trade);
				}
			}
		}
		for (Object o : seed.getJSONArray("wmps")) {
			JSONObject buy = new JSONObject(true);
			buy.putAll((JSONObject) o);
			buy.put("strCdate", TIME.format(now.plusDays(buy.getIntValue("days"))));
			buy.remove("days");
			list(account, "wmps").add(buy);
		}
		for (JSONObject trade : trades) {
			if (!trade.containsKey("time")) {
				trade.put("time", now.plusDays(trade.getIntValue("days")));
			}
		}
		trades.sort((a, b) -> ((LocalDateTime) a.get("time")).compareTo((LocalDateTime) b.get("time")));
		BigDecimal balance = account.balance;
		for (JSONObject trade : trades) {
			balance = balance.subtract(trade.getBigDecimal("amount"));
		}
		for (JSONObject trade : trades) {
			balance = balance.add(trade.getBigDecimal("amount"));
			recordTrade(account, trade.getIntValue("operateType"), trade.getBigDecimal("amount"), trade.getString("description"),
					(LocalDateTime) trade.get("time"), balance);
		}
	}

	@SuppressWarnings("unchecked")
	static List<JSONObject> list(State.Account account, String key) {
		List<JSONObject> list = (List<JSONObject>) account.extra.get(key);
		if (list == null) {
			list = (List<JSONObject>) (List<?>) new JSONArray();
			account.extra.put(key, list);
		}
		return list;
	}

	static List<JSONObject> schedule(State.Account account, String tenderid) {
		List<JSONObject> schedule = new ArrayList<JSONObject>();
		for (JSONObject c : list(account, "collects")) {
			if (c.getString("tenderid").equals(tenderid)) {
				schedule.add(c);
			}
		}
		return schedule;
	}

	static boolean thisMonth(JSONObject collect) {
		return collect.getString("date").startsWith(LocalDate.now().toString().substring(0, 7));
	}

	static String status(JSONObject collect) {
		if (!collect.getString("collecteddate").isEmpty()) {
			return "已收款";
		}
		return collect.getString("date").compareTo(LocalDate.now().toString()) < 0 ? "逾期未收" : "待收款";
	}

	/** Invested in tenders still open for bids: frozen until the tender is full. */
	static BigDecimal frozen(State.Account account) {
		BigDecimal frozen = BigDecimal.ZERO;
		for (JSONObject tender : list(account, "tenderRecords")) {
			if ("投标中".equals(tender.getString("strStatus"))) {
				frozen = frozen.add(tender.getBigDecimal("amount"));
			}
		}
		return frozen;
	}

	/** The account's total: available, frozen, principal to collect and YiCunBao bought with its own money. */
	static BigDecimal total(State.Account account) {
		BigDecimal total = account.balance.add(frozen(account));
		for (JSONObject c : list(account, "collects")) {
			total = total.add(c.getString("collecteddate").isEmpty() ? c.getBigDecimal("money") : BigDecimal.ZERO);
		}
		for (JSONObject buy : list(account, "wmps")) {
			total = total.add("1".equals(buy.getString("experience")) ? BigDecimal.ZERO : buy.getBigDecimal("effectiveamount"));
		}
		return total;
	}

	static BigDecimal tradeSum(State.Account account, int operateType, String field) {
		BigDecimal sum = BigDecimal.ZERO;
		for (JSONObject trade : list(account, "trades")) {
			sum = sum.add(trade.getIntValue("operateType") == operateType ? trade.getBigDecimal(field) : BigDecimal.ZERO);
		}
		return sum;
	}

	/** The principal of the debt transfers the account published ("uid") or bought ("buyer"). */
	static BigDecimal debtSum(StubServer server, State.Account account, String party) {
		BigDecimal sum = BigDecimal.ZERO;
		JSONArray debts = server.state.section("debt").getJSONArray("debts");
		for (int i = 0; debts != null && i < debts.size(); i++) {
			if (String.valueOf(account.id).equals(debts.getJSONObject(i).getString(party))) {
				sum = sum.add(debts.getJSONObject(i).getBigDecimal("formatDsbj"));
			}
		}
		return sum;
	}

	static String money(BigDecimal amount) {
		return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static String done(boolean done) {
		return done ? "已" : "未";
	}
}
