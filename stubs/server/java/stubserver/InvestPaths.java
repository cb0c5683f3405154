/*
 * Part of the backend stand-in (see StubServer): tenders (loan detail, repayment plan, investing), the captcha,
 * the YiCunBao products (list, detail, buying, the one-time trial, the account's purchases) and buying a debt claim.
 * Seed: "invest" -> "tenders" (loans), "yicunbao" (the product; the one Home should feature),
 * "trial" (the trial product, listed by loadAllRecords2 only). Each product keeps its purchases under "records";
 * each account keeps its own under extra "tenderRecords" and "wmps" (which AccountPaths reads), and its trades by
 * AccountPaths.recordTrade. Red bags are MiscPaths', debt transfers DebtPaths'.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class InvestPaths {

	/** The message the app shows to a user who already made the trial investment. */
	public static final String TRIAL_USED = "您已经投资过体验期，每位用户只可投资一次，去邀请新用户还可获取大奖呦。";
	static final String WRONG_CODE = "验证码错误";

	public static void register(StubServer server) {
		// The captcha of each session: randCode.action makes one, the submits check it.
		Map<String, String> codes = new ConcurrentHashMap<String, String>();
		Random random = new Random();
		JSONObject invest = server.state.section("invest");

		server.route("randCode.action", request -> {
			String code = String.format("%04d", random.nextInt(10000));
			codes.put(request.sessionId, code);
			return StubServer.success(code);
		});

		// ---- tenders ----
		server.route("findLoanDetail.action", request -> {
			JSONObject tender = find(invest.getJSONArray("tenders"), request.param("tenderid"));
			return tender == null ? StubServer.reply("list", "") : StubServer.success(tender);
		});
		// The repayment plan: equal monthly payments (repaymenttype 1) or monthly interest and the principal at the end.
		server.route("interestCalculateSuccess.action", request -> {
			JSONObject tender = find(invest.getJSONArray("tenders"), request.param("loanId"));
			JSONArray plan = new JSONArray();
			if (tender != null) {
				BigDecimal amount = tender.getBigDecimal("amount");
				BigDecimal monthly = tender.getBigDecimal("interestrate").divide(new BigDecimal(12), 10, RoundingMode.HALF_UP);
				int phases = tender.getIntValue("phases");
				BigDecimal pay = amount.multiply(monthly);
				if ("1".equals(tender.getString("repaymenttype"))) {
					BigDecimal grow = BigDecimal.ONE.add(monthly).pow(phases);
					pay = pay.multiply(grow).divide(grow.subtract(BigDecimal.ONE), 2, RoundingMode.HALF_UP);
				}
				Calendar date = Calendar.getInstance();
				date.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(tender.getString("strPubDate")));
				for (int no = 1; no <= phases; no++) {
					date.add(Calendar.MONTH, 1);
					BigDecimal due = no == phases && !"1".equals(tender.getString("repaymenttype")) ? pay.add(amount) : pay;
					JSONObject row = new JSONObject(true);
					row.put("no", no);
					row.put("pay", due.setScale(2, RoundingMode.HALF_UP).toPlainString());
					row.put("spaydate", new SimpleDateFormat("yyyy-MM-dd").format(date.getTime()));
					plan.add(row);
				}
			}
			return StubServer.success(plan);
		});
		// The flags InvestResultHandler turns into messages: list, nopaypassword, paypasswordErr, LOWMIN, notEnough, OVERMAX.
		server.routeLoggedIn("account/createTenderRecord.action", (request, account) -> {
			JSONObject tender = find(invest.getJSONArray("tenders"), request.param("tenderid"));
			if (tender == null || !"1".equals(tender.getString("status")) || tender.getBigDecimal("needAmount").signum() <= 0) {
				return StubServer.reply("list", "");
			}
			if (!codeMatches(codes, request, request.param("tenderRecordRandCode"))) {
				return StubServer.reply(WRONG_CODE, "");
			}
			String payTip = payPasswordTip(account, request.param("paypassowrd"));
			if (payTip != null) {
				return StubServer.reply(payTip, "");
			}
			BigDecimal amount = new BigDecimal(request.param("amount"));
			if (amount.compareTo(new BigDecimal(50)) < 0) {
				return StubServer.reply("LOWMIN", "");
			}
			if (amount.compareTo(account.balance) > 0) {
				return StubServer.reply("notEnough", "");
			}
			BigDecimal need = tender.getBigDecimal("needAmount");
			if (amount.compareTo(need) > 0) {
				return StubServer.reply("OVERMAX", "");
			}
			// A red bag (MiscPaths) pays its money towards the amount.
			BigDecimal bag = BigDecimal.ZERO;
			if (request.param("redbag") != null) {
				bag = MiscPaths.useRedBag(server, account, request.param("redbag"));
				if (bag == null) {
					return StubServer.reply("error", "");
				}
			}
			account.balance = account.balance.subtract(amount.subtract(bag));
			AccountPaths.recordTrade(account, 4, bag.subtract(amount), "投资[" + tender.getString("detailsTitle") + "]");
			need = need.subtract(amount);
			tender.put("needAmount", need.toPlainString());
			if (need.signum() == 0) {
				tender.put("status", "2");
			}
			codes.remove(request.sessionId);
			// One row of the account's tenders, as account/findAllLendingMoney.action (AccountPaths) lists them.
			JSONObject record = new JSONObject(true);
			record.put("tenderid", tender.getString("id"));
			record.put("title3", tender.getString("detailsTitle"));
			record.put("realname2", tender.getString("brealname2"));
			record.put("amount", amount.toPlainString());
			record.put("strInterestrate", tender.getBigDecimal("interestrate").movePointRight(2).stripTrailingZeros().toPlainString() + "%");
			record.put("strStatus", "投标中");
			record.put("cdateString", now());
			AccountPaths.list(account, "tenderRecords").add(record);
			return StubServer.success("");
		});

		// ---- YiCunBao ----
		server.route("loadAllRecords.action", request -> products(request, invest.getJSONObject("yicunbao")));
		server.route("loadAllRecords2.action", request -> products(request, invest.getJSONObject("trial"), invest.getJSONObject("yicunbao")));
		// The product and one page of its purchases (pageinfoJSON "" when there are none).
		server.route("loadWmpsRecordDetailsById.action", request -> {
			JSONObject product = product(invest, request.param("id"));
			if (product == null) {
				return StubServer.reply("此翼存宝不存在", "");
			}
			JSONObject data = view(product);
			List<Object> records = product.getJSONArray("records");
			data.put("pageinfoJSON", records.isEmpty() ? "" : StubServer.page(records, request));
			return StubServer.success(data);
		});
		// What the purchase screens send back on submit: wid, status, have (still open), type, zhifu.
		server.routeLoggedIn("wmps/loadWmpsRecordDetails.action", (request, account) -> {
			JSONObject product = product(invest, request.param("id"));
			if (product == null) {
				return StubServer.reply("此翼存宝不存在", "");
			}
			JSONObject data = new JSONObject(true);
			data.put("id", product.getString("id"));
			data.put("status", product.getString("status"));
			data.put("have", left(product).toPlainString());
			data.put("type", product.getString("experience"));
			data.put("zhifu", account.balance.toPlainString());
			return StubServer.success(data);
		});
		server.routeLoggedIn("wmps/addWmpsBuyRecord.action", (request, account) -> {
			JSONObject product = product(invest, request.param("wid"));
			String tip = buyTip(codes, request, account, product);
			if (tip != null) {
				return StubServer.reply(tip, "");
			}
			BigDecimal amount = new BigDecimal(request.param("amount"));
			if (amount.signum() <= 0) {
				return StubServer.reply("购买份额不能为0", "");
			}
			if (amount.compareTo(left(product)) > 0) {
				return StubServer.reply("您的投资份额超出还需额度", "");
			}
			if (amount.compareTo(account.balance) > 0) {
				return StubServer.reply("余额不足", "");
			}
			account.balance = account.balance.subtract(amount);
			AccountPaths.recordTrade(account, 4, amount.negate(), "购买[" + product.getString("title") + "]");
			buy(codes, request, account, product, amount, "手机");
			return StubServer.success("");
		});
		// The trial: 10000 of the platform's money, once per account, for an account that has at least 1 in balance.
		server.routeLoggedIn("wmps/addWmpsBuyRecord2.action", (request, account) -> {
			JSONObject product = product(invest, request.param("wid"));
			String tip = buyTip(codes, request, account, product);
			if (tip != null) {
				return StubServer.reply(tip, "");
			}
			if (Boolean.TRUE.equals(account.extra.get("experienced"))) {
				return StubServer.reply(TRIAL_USED, "");
			}
			if (account.balance.compareTo(BigDecimal.ONE) < 0) {
				return StubServer.reply("体验期翼存宝需用户充值一元才可投资", "");
			}
			account.extra.put("experienced", Boolean.TRUE);
			buy(codes, request, account, product, new BigDecimal(10000), "体验金");
			return StubServer.success("");
		});
		// My YiCunBao, tab 0: each purchase with what it has earned so far.
		server.routeLoggedIn("wmps/loadMywmpsLists.action", (request, account) -> {
			List<Object> rows = new ArrayList<Object>();
			for (JSONObject buy : AccountPaths.list(account, "wmps")) {
				long days = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(buy.getString("strCdate")).getTime()) / 86400000L;
				JSONObject row = new JSONObject(true);
				row.put("title", buy.getString("title"));
				row.put("effectiveamount", buy.getString("effectiveamount"));
				row.put("realEarn", buy.getBigDecimal("effectiveamount").multiply(rate(buy.getString("strInterestrate")))
						.multiply(new BigDecimal(days)).divide(new BigDecimal(36500), 2, RoundingMode.DOWN).toPlainString());
				row.put("strWmpsStatus", "收益中");
				rows.add(0, row);
			}
			return StubServer.success(rows.isEmpty() ? new JSONObject() : StubServer.page(rows, request));
		});
		// My YiCunBao, tab 1: each product the account is in, with its part and the number of buyers.
		server.routeLoggedIn("wmps/canYuWmpsRecordList.action", (request, account) -> {
			Map<String, JSONObject> byProduct = new LinkedHashMap<String, JSONObject>();
			for (JSONObject buy : AccountPaths.list(account, "wmps")) {
				JSONObject row = byProduct.get(buy.getString("wid"));
				if (row == null) {
					JSONObject product = product(invest, buy.getString("wid"));
					row = new JSONObject(true);
					row.put("title", product.getString("title"));
					row.put("strAmounts", "0");
					row.put("strInterestrate", product.getString("strInterestrate"));
					row.put("isVIP", account.type == 2 ? "1" : "0");
					row.put("experience", product.getString("experience"));
					Set<String> buyers = new HashSet<String>();
					for (Object record : product.getJSONArray("records")) {
						buyers.add(((JSONObject) record).getString("uid"));
					}
					row.put("num", String.valueOf(buyers.size()));
					row.put("strInterdate", product.getString("strInterdate"));
					row.put("strEnddate", product.getString("strEnddate"));
					byProduct.put(buy.getString("wid"), row);
				}
				row.put("strAmounts", row.getBigDecimal("strAmounts").add(buy.getBigDecimal("effectiveamount")).toPlainString());
			}
			List<Object> rows = new ArrayList<Object>(byProduct.values());
			return StubServer.success(rows.isEmpty() ? new JSONObject() : StubServer.page(rows, request));
		});

		// ---- buying a debt claim (BuyClaimAcitivity), on the transfers DebtPaths keeps under "debt" -> "debts" ----
		// upsetid is the transfer. Mode 1 bids (above the leading bid, or at least the floor, up to what is to
		// collect); modes 3 and 4 (4 with the seller's transfer code) buy at the principal: the money goes from the
		// buyer to the seller, the transfer is sold and the claim, where the stand-in holds it, changes owner.
		server.routeLoggedIn("account/addAuctionRecord.action", (request, account) -> {
			if (!codeMatches(codes, request, request.param("creditCode"))) {
				return StubServer.reply(WRONG_CODE, "");
			}
			JSONObject debt = server.state.section("debt");
			JSONObject t = DebtPaths.byId(DebtPaths.list(debt, "debts"), request.param("upsetid"));
			if (t == null || DebtPaths.sold(t) || DebtPaths.remaining(t) == 0) {
				return StubServer.reply("此标已被转让", "");
			}
			if (String.valueOf(account.id).equals(t.getString("uid"))) {
				return StubServer.reply("您不能购买自己的债权", "");
			}
			String payTip = payPasswordTip(account, request.param("paypassword"));
			if (payTip != null) {
				return StubServer.reply("nopaypassword".equals(payTip) ? "您的支付密码未设置" : "支付密码错误,请重新输入", "");
			}
			String mode = t.getString("mode");
			if ("4".equals(mode) && !t.getString("transforCode").equals(request.param("transforCode"))) {
				return StubServer.reply("密转码错误", "");
			}
			BigDecimal price = new BigDecimal("1".equals(mode) ? request.param("auctionprice") : DebtPaths.price(t));
			List<JSONObject> bids = DebtPaths.bids(t);
			if ("1".equals(mode) && (bids.isEmpty() ? price.compareTo(t.getBigDecimal("formatUpsetprice")) < 0
					: price.compareTo(bids.get(0).getBigDecimal("formatAuctionprice")) <= 0)) {
				return StubServer.reply("竞拍金额不能小于等于当前出价", "");
			}
			if ("1".equals(mode) && price.compareTo(t.getBigDecimal("formatToCollectMoney")) > 0) {
				return StubServer.reply("竞拍金额不能大于待收本息", "");
			}
			if (price.compareTo(account.balance) > 0) {
				return StubServer.reply("您的帐户余额不足", "");
			}
			codes.remove(request.sessionId);
			if ("1".equals(mode)) {
				JSONObject bid = new JSONObject(true);
				bid.put("uid", String.valueOf(account.id));
				bid.put("realname", account.realname);
				bid.put("formatAuctionprice", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
				bid.put("strCdate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
				bid.put("status", "1");
				t.getJSONArray("records").add(bid);
				return StubServer.success("");
			}
			account.balance = account.balance.subtract(price);
			AccountPaths.recordTrade(account, 4, price.negate(), "购买债权[" + t.getString("detailsTitleNew") + "]");
			for (State.Account seller : server.state.accounts.values()) {
				if (String.valueOf(seller.id).equals(t.getString("uid"))) {
					seller.balance = seller.balance.add(price);
					AccountPaths.recordTrade(seller, 5, price, "转让债权[" + t.getString("detailsTitleNew") + "]");
				}
			}
			t.put("button", "已结束");
			t.put("buyer", String.valueOf(account.id));
			t.put("buyDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			JSONObject claim = DebtPaths.byId(DebtPaths.list(debt, "claims"), t.getString("cid"));
			if (claim != null) {
				claim.put("owner", account.loginName);
			}
			return StubServer.success("");
		});
	}

	// ---- helpers ----

	static JSONObject find(JSONArray items, String id) {
		for (int i = 0; items != null && i < items.size(); i++) {
			if (items.getJSONObject(i).getString("id").equals(id)) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	static boolean codeMatches(Map<String, String> codes, Request request, String code) {
		return code != null && code.trim().equals(codes.get(request.sessionId));
	}

	/** null when the pay password is right, else the app's flag. */
	static String payPasswordTip(State.Account account, String payPassword) {
		if (account.payPassword == null) {
			return "nopaypassword";
		}
		return account.payPassword.equals(payPassword) ? null : "paypasswordErr";
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- YiCunBao helpers ----

	static JSONObject product(JSONObject invest, String id) {
		for (String key : new String[] { "yicunbao", "trial" }) {
			JSONObject product = invest.getJSONObject(key);
			if (product != null && product.getString("id").equals(id)) {
				return product;
			}
		}
		return null;
	}

	/** The product as the app reads it: amount sold and number of purchases computed from its records. */
	static JSONObject view(JSONObject product) {
		JSONObject view = new JSONObject(true);
		view.putAll(product);
		view.remove("records");
		view.put("amount", sold(product).toPlainString());
		view.put("yuGouNum", String.valueOf(product.getJSONArray("records").size()));
		return view;
	}

	static BigDecimal sold(JSONObject product) {
		BigDecimal sold = BigDecimal.ZERO;
		for (Object record : product.getJSONArray("records")) {
			sold = sold.add(((JSONObject) record).getBigDecimal("effectiveamount"));
		}
		return sold;
	}

	static BigDecimal left(JSONObject product) {
		return product.getBigDecimal("maxAmount").subtract(sold(product));
	}

	/** "8", "8%", "8+2", "8%+2%": the yearly rate in percent. */
	static BigDecimal rate(String strInterestrate) {
		BigDecimal rate = BigDecimal.ZERO;
		for (String part : strInterestrate.replace("%", "").split("\\+")) {
			rate = rate.add(new BigDecimal(part.trim()));
		}
		return rate;
	}

	static JSONObject products(Request request, JSONObject... products) {
		List<Object> list = new ArrayList<Object>();
		for (JSONObject product : products) {
			list.add(view(product));
		}
		return StubServer.success(StubServer.page(list, request));
	}

	/** The checks both buys share; null when they pass. */
	static String buyTip(Map<String, String> codes, Request request, State.Account account, JSONObject product) {
		if (product == null || !"1".equals(product.getString("status"))) {
			return "此翼存宝已结束";
		}
		if (!codeMatches(codes, request, request.param("randCode"))) {
			return WRONG_CODE;
		}
		String payTip = payPasswordTip(account, request.param("payPwd"));
		if (payTip != null) {
			return "nopaypassword".equals(payTip) ? "您的支付密码未设置" : "支付密码错误,请重新输入";
		}
		return null;
	}

	static void buy(Map<String, String> codes, Request request, State.Account account, JSONObject product, BigDecimal amount, String type) {
		codes.remove(request.sessionId);
		String name = account.realname == null ? account.loginName : account.realname;
		JSONObject record = new JSONObject(true);
		record.put("uid", String.valueOf(account.id));
		record.put("realname2", name.substring(0, 1) + "**");
		record.put("effectiveamount", amount.toPlainString());
		record.put("strType", type);
		record.put("strCdate", now());
		product.getJSONArray("records").add(0, record);
		if (left(product).signum() <= 0) {
			product.put("status", "3");
		}
		JSONObject mine = new JSONObject(true);
		mine.put("wid", product.getString("id"));
		mine.put("title", product.getString("title"));
		mine.put("effectiveamount", amount.toPlainString());
		mine.put("strInterestrate", product.getString("strInterestrate"));
		mine.put("experience", product.getString("experience"));
		mine.put("strCdate", record.getString("strCdate"));
		AccountPaths.list(account, "wmps").add(mine);
	}
}
