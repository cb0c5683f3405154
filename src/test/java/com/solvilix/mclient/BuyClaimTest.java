/*
 * Drives BuyClaimAcitivity against the stub server. onSale appends a transfer owned by a fresh
 * seller account to the server's debt list. buyScreen opens the buy page with the extras the
 * detail page would pass and waits for its captcha, and submit fills amount, pay password and
 * captcha before tapping submit. transfer() reads back that same last-appended transfer, so a test
 * can change it mid-flow (closing it, adding a rival bid) and check what the server wrote.
 * Balances are read from the server's account objects, so money moves are checked where they
 * happen.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Buying a debt claim on sale (BuyClaimAcitivity, as the debt detail opens it) and its result page. */
@RunWith(RobolectricTestRunner.class)
public class BuyClaimTest extends ServerCase {

	@Test
	public void buyingAtTheFixedPriceMovesTheMoneyToTheSeller() throws Exception {
		logIn();
		State.Account seller = onSale("3", "13900000005");
		BuyClaimAcitivity buy = buyScreen("3", "2000.00");
		// Mode 3 is a fixed price, so the amount stays empty; the captcha is the one the page
		// loaded.
		submit(buy, "", "123456", code(buy));
		waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
		Intent next = shadowOf(buy).getNextStartedActivity();
		assertEquals(BuyClaimResultActivity.class.getName(), next.getComponent().getClassName());
		Activity result = Robolectric.buildActivity(BuyClaimResultActivity.class, next).setup().get();
		assertEquals(android.view.View.GONE, result.findViewById(R.id.tv_buyclaim_result_reason).getVisibility());
		// The buyer's 50000.00 (the canbeused extra) less the 2000.00 price gives 48000.00, and
		// the seller's account ends holding exactly that 2000.00.
		assertEquals(new BigDecimal("48000.00"), account().balance);
		assertEquals(new BigDecimal("2000.00"), seller.balance);
		// After the sale the server marks the transfer as ended.
		assertEquals("已结束", transfer().getString("button"));

		// 返回转让列表: CLEAR_TOP on a singleTop market returns to the open one, which keeps its "canbeused".
		result.findViewById(R.id.tv_buyclaim_result_button).performClick();
		// The flags must equal CLEAR_TOP exactly, with no other bit set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shadowOf(result).getNextStartedActivity().getFlags());
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, context().getPackageManager().getActivityInfo(
				new ComponentName(context(), DebtCessionActivity.class), 0).launchMode);
	}

	@Test
	public void refusalsAreToastedAndASoldClaimOpensTheResultWithTheReason() throws Exception {
		logIn();
		onSale("3", "13900000006");
		BuyClaimAcitivity buy = buyScreen("3", "2000.00");
		String code = code(buy);
		// The wrong pay password's toast arrives asynchronously, so the test waits for it instead
		// of reading it at once.
		submit(buy, "", "654321", code);
		waitForToast("支付密码错误,请重新输入");
		// Closing the transfer on the server between attempts makes the next, otherwise valid,
		// purchase fail as already sold; the same captcha is reused for it.
		transfer().put("button", "已结束");
		submit(buy, "", "123456", code);
		waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
		Activity result = Robolectric.buildActivity(BuyClaimResultActivity.class, shadowOf(buy).getNextStartedActivity()).setup().get();
		assertEquals("失败原因：此标已被转让", ((TextView) result.findViewById(R.id.tv_buyclaim_result_reason)).getText().toString());
		// The failed purchase takes no money: the balance stays at the 50000.00 the page was
		// given.
		assertEquals(new BigDecimal("50000.00"), account().balance);
	}

	@Test
	public void anAuctionBidMustBeatTheLeadingBid() throws Exception {
		logIn();
		onSale("1", "13900000007");
		BuyClaimAcitivity buy = buyScreen("1", "1900.00");
		String code = code(buy);
		// 1800 is below the 1900.00 floor passed as formatUpsetprice, so the page refuses it
		// during the click; the toast is checked at once without waiting.
		submit(buy, "1800", "123456", code);
		assertEquals("竞拍金额不能小于等于当前出价", ShadowToast.getTextOfLatestToast());
		// A lone dot is not a number and fails the format check, also during the click.
		submit(buy, ".", "123456", code);
		assertEquals("竞拍金额格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
		// another bid came in since the page opened
		JSONObject other = new JSONObject();
		other.put("uid", "99");
		other.put("formatAuctionprice", "1950.00");
		transfer().getJSONArray("records").add(other);
		// 1920 beats the 1900.00 the page knows but not the 1950.00 bid just added on the server,
		// so this refusal arrives later and needs waiting.
		submit(buy, "1920", "123456", code);
		waitForToast("竞拍金额不能小于等于当前出价");
		submit(buy, "1960", "123456", code);
		waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
		// Record 0 is the rival bid, so the accepted 1960 is appended at index 1, formatted to two
		// decimals.
		assertEquals("1960.00", transfer().getJSONArray("records").getJSONObject(1).getString("formatAuctionprice"));
		// Placing a bid leaves the balance untouched.
		assertEquals(new BigDecimal("50000.00"), account().balance);
	}

	// ---- helpers ----

	/** A transfer of another account's claim (principal 2000, to collect 2100, floor 1900), on sale for a day. */
	private State.Account onSale(String mode, String sellerMobile) {
		State.Account seller = server.state.newAccount(sellerMobile, PASSWORD);
		JSONObject t = new JSONObject();
		t.put("id", "900");
		t.put("cid", "901");
		t.put("uid", String.valueOf(seller.id));
		t.put("mode", mode);
		t.put("detailsTitleNew", "装修周转借款");
		t.put("formatDsbj", "2000.00");
		t.put("formatToCollectMoney", "2100.00");
		t.put("formatUpsetprice", "1900.00");
		// Ends 86400000 ms (24 hours) from now, so the transfer is still open while the test runs.
		t.put("endTime", System.currentTimeMillis() + 86400000L);
		t.put("records", new JSONArray());
		server.state.section("debt").getJSONArray("debts").add(t);
		return seller;
	}

	private JSONObject transfer() {
		JSONArray debts = server.state.section("debt").getJSONArray("debts");
		// The last entry is the one onSale appended, so onSale must run before this is called.
		return debts.getJSONObject(debts.size() - 1);
	}

	/** The extras DebtCessionDetailActivity's buy button puts, once the captcha is in. */
	private BuyClaimAcitivity buyScreen(String mode, String upsetPrice) throws Exception {
		Intent intent = new Intent().putExtra("tid", "900").putExtra("mode", mode).putExtra("nextCollectDate", "2026-02-15")
				.putExtra("formatDsbj", "2000.00").putExtra("formatToCollectMoney", "2100.00").putExtra("canbeused", "50000.00")
				.putExtra("uid", transfer().getString("uid")).putExtra("formatUpsetprice", upsetPrice);
		BuyClaimAcitivity buy = Robolectric.buildActivity(BuyClaimAcitivity.class, intent).setup().get();
		// The page fetches its captcha asynchronously; paramsMap stays null until it arrives, and
		// code() reads the captcha from there.
		waitFor(() -> buy.paramsMap != null);
		return buy;
	}

	private static String code(BuyClaimAcitivity buy) {
		return buy.paramsMap.get("data");
	}

	private static void submit(BuyClaimAcitivity buy, String amount, String payPassword, String code) {
		buy.amountInput.setText(amount);
		buy.payPasswordInput.setText(payPassword);
		buy.captchaInput.setText(code);
		// Cleared before the tap so the latest toast can only come from this submission.
		ShadowToast.reset();
		buy.findViewById(R.id.tv_buyclaim_submit).performClick();
	}

	private static void waitForToast(String text) throws Exception {
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}
}
