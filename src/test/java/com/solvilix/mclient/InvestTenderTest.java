/*
 * Covers a loan's detail page and the invest screen against the test server's invest section. The
 * tests edit tender entries in place through tender to simulate changes between loading and
 * submitting. detail opens the page and waits for the loan and its plan; investFrom taps invest,
 * follows the started intent into InvestFinalActivity and waits for the captcha, which code reads
 * back from its label. submit fills the three fields and taps invest; results are checked through
 * toasts, the next started activity, the account balance and needAmount.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvilix.mclient.net2.SessionHttpClient;

import java.math.BigDecimal;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A loan's detail page and investing in it (InvestDetailActivity -> InvestFinalActivity). */
@RunWith(RobolectricTestRunner.class)
public class InvestTenderTest extends ServerCase {

	@Test
	public void loanDetailShowsTheFiguresTheBorrowerAndTheRepaymentPlan() throws Exception {
		InvestDetailActivity detail = detail("101");
		assertEquals("12%", text(detail, R.id.tv_bid_remark));
		// The server gives needAmount as a string and the screen keeps it unchanged.
		assertEquals("60000", detail.tenderDetail.getNeedAmount());
		// 90061 s left: 1 day, 1 hour, 1 minute
		assertEquals("1 1 1", text(detail, R.id.tv_bid_manage_fee) + " " + text(detail, R.id.tv_totalmoney) + " " + text(detail, R.id.tv_perpaymoney));
		assertEquals("35岁 有", text(detail, R.id.tv_identiyid) + " " + text(detail, R.id.tv_lastpaydatetime));
		assertEquals(View.VISIBLE, detail.repaymentButton.getVisibility());
		// 100000 at 12% a year in 12 equal monthly payments
		ListView plan = (ListView) detail.findViewById(R.id.repaymentListView);
		assertEquals(12, plan.getAdapter().getCount());
		View first = plan.getAdapter().getView(0, null, plan);
		// With 1% a month, 100000 × 0.01 / (1 − 1.01^−12) ≈ 8884.88 for each payment.
		assertEquals("2026-02-05 8884.88", ((TextView) first.findViewById(R.id.tv_nidyhk_datetime)).getText() + " "
				+ ((TextView) first.findViewById(R.id.tv_nidyhk_paymoney)).getText());
		// 0.29 * 100 is 28.999999999999996 in double arithmetic
		tender("101").put("interestrate", "0.29");
		// Expecting 29% means the rate is rounded, not cut off, when turned into a percent.
		assertEquals("29%", text(detail("101"), R.id.tv_bid_remark));
	}

	@Test
	public void investingLowersTheBalanceAndTheAmountLeft() throws Exception {
		logIn();
		InvestFinalActivity invest = investFrom(detail("101"));
		assertEquals("50000.00", text(invest, R.id.tv_my_balance));
		submit(invest, "1000", "123456", code(invest));
		waitFor(() -> next(invest) != null);
		// next was set by the wait above, because popping the started intent removes it.
		assertEquals(InvestSuccessActivity.class.getName(), next.getComponent().getClassName());
		// 50000 − 1000 = 49000 is left in the account, and 60000 − 1000 = 59000 is still needed on
		// the loan.
		assertEquals(new BigDecimal("49000.00"), account().balance);
		assertEquals("59000", tender("101").getString("needAmount"));
	}

	@Test
	public void aRedBagPaysPartOfTheInvestment() throws Exception {
		logIn();
		InvestFinalActivity invest = investFrom(detail("101"));
		((EditText) invest.findViewById(R.id.input_investment_amount)).setText("5000");
		invest.findViewById(R.id.selectRed).performClick();
		waitFor(() -> invest.redBagDialog.isShowing());
		ListView bags = (ListView) invest.redBagDialog.findViewById(R.id.xlv_red_dialog_list);
		// The server offers exactly one red bag.
		assertEquals(1, invest.redBags.size());
		// "." alone is no amount: the tap is ignored
		((EditText) invest.findViewById(R.id.input_investment_amount)).setText(".");
		// Position 1 is the first bag, since a pull header takes position 0.
		bags.performItemClick(null, 1, 1);
		assertEquals("", text(invest, R.id.value_selRed));
		((EditText) invest.findViewById(R.id.input_investment_amount)).setText("5000");
		bags.performItemClick(null, 1, 1); // under the pull header
		assertEquals("50", text(invest, R.id.value_selRed));
		submit(invest, "5000", "123456", code(invest));
		waitFor(() -> next(invest) != null);
		// The bag pays 50, so the account pays 5000 − 50 = 4950 and 45050.00 is left, while the
		// loan still needs 60000 − 5000 = 55000.
		assertEquals(new BigDecimal("45050.00"), account().balance);
		assertEquals("55000", tender("101").getString("needAmount"));
	}

	@Test
	public void serverRefusalsAreShownAndChangeNothing() throws Exception {
		logIn();
		InvestFinalActivity invest = investFrom(detail("101"));
		String code = code(invest);
		// Each refusal reuses the real captcha so that only one field is wrong at a time.
		submit(invest, "1000", "654321", code);
		waitForToast("支付密码错误,请重新输入");
		// Picks a code that is sure to differ from the real one.
		submit(invest, "1000", "123456", "0000".equals(code) ? "1111" : "0000");
		waitForToast("验证码错误");
		// others invested meanwhile: 500 is left
		tender("101").put("needAmount", "500");
		// With only 500 still needed, the server refuses 1000.
		submit(invest, "1000", "123456", code);
		waitForToast("为了控制投资风险，每笔借款的个人投标总金额，只允许占借款总金额的1/");
		// the balance the screen was given is no longer there
		account().balance = new BigDecimal("500");
		submit(invest, "1000", "123456", code);
		waitForToast("您的帐户余额不足");
		// None of the four refusals changed the balance or the amount still needed.
		assertEquals(new BigDecimal("500"), account().balance);
		assertEquals("500", tender("101").getString("needAmount"));
	}

	@Test
	public void theScreenChecksTheFieldsBeforePosting() throws Exception {
		logIn();
		InvestFinalActivity invest = investFrom(detail("101"));
		String code = code(invest);
		// Each row gives amount, pay password, code and expected toast. "." counts as no amount,
		// 49 is under the minimum of 50, and 50001 is over the 50000.00 balance; all are refused
		// before posting, so the balance stays.
		String[][] cases = { { "", "123456", code, "请输入投资金额" }, { ".", "123456", code, "请输入投资金额" }, { "49", "123456", code, "投资金额不能小于50" },
				{ "1000", "", code, "请输入支付密码" }, { "1000", "123456", "", "请输入验证码" }, { "50001", "123456", code, "余额不足" } };
		for (String[] c : cases) {
			submit(invest, c[0], c[1], c[2]);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		assertEquals(new BigDecimal("50000.00"), account().balance);
	}

	@Test
	public void aTenderThatHasEndedOpensTheFailurePage() throws Exception {
		logIn();
		InvestFinalActivity invest = investFrom(detail("101"));
		// The status changes after the screen has opened; status 2 must send the submit to the
		// failure page.
		tender("101").put("status", "2");
		submit(invest, "1000", "123456", code(invest));
		waitFor(() -> next(invest) != null);
		assertEquals(InvestFailureActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void anExpiredSessionLogsInAgainAndInvests() throws Exception {
		logIn();
		InvestFinalActivity invest = investFrom(detail("101"));
		String code = code(invest);
		// Logging out through a separate client ends the server session, so the submit can only
		// succeed if the app logs in again by itself.
		new SessionHttpClient().postUrl(ApiEndpoints.apiBaseUrl + "logout.action");
		submit(invest, "1000", "123456", code);
		waitFor(() -> next(invest) != null);
		assertEquals(InvestSuccessActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(new BigDecimal("49000.00"), account().balance);
		waitFor(invest::isFinishing); // as on a first-try success: back does not return to the filled form
	}

	@Test
	public void withoutTheServerTheDetailSaysSo() throws Exception {
		server.stop();
		InvestDetailActivity detail = Robolectric.buildActivity(InvestDetailActivity.class,
				new Intent().putExtra("tenderid", "101")).setup().get();
		// Loading with the server down toasts and leaves tenderDetail null.
		waitForToast("请检查您的网络或稍后重试");
		assertNull(detail.tenderDetail);
		server.start();
	}

	@Test
	public void withoutTheServerTheInvestButtonCanBeTappedAgain() throws Exception {
		InvestDetailActivity detail = detail("101");
		server.stop();
		detail.repaymentButton.performClick();
		waitForToast("请检查您的网络或稍后重试");
		// After the failed tap, the loading view is hidden again and the button is clickable
		// again.
		assertEquals(View.INVISIBLE, detail.loadingLayout.getVisibility());
		assertEquals(true, detail.repaymentButton.isClickable());
		server.start();
	}

	// ---- helpers ----

	private Intent next;

	/**
	 * getNextStartedActivity pops the intent, so it is kept in next for reading after the wait
	 * returns.
	 */
	private Intent next(Activity activity) {
		next = shadowOf(activity).getNextStartedActivity();
		return next;
	}

	/** The detail page as the tender list opens it, once the loan and its plan have loaded. */
	private InvestDetailActivity detail(String tenderId) throws Exception {
		InvestDetailActivity detail = Robolectric.buildActivity(InvestDetailActivity.class,
				new Intent().putExtra("tenderid", tenderId)).setup().get();
		// Both conditions are needed: the hidden loading view marks the loan as loaded and the
		// adapter marks the plan as loaded.
		waitFor(() -> detail.loadingLayout.getVisibility() == View.INVISIBLE && detail.repaymentAdapter != null);
		return detail;
	}

	/** The invest button: the balance is loaded, then the invest screen opens with its captcha. */
	private InvestFinalActivity investFrom(InvestDetailActivity detail) throws Exception {
		detail.repaymentButton.performClick();
		waitFor(() -> next(detail) != null);
		InvestFinalActivity invest = Robolectric.buildActivity(InvestFinalActivity.class, next).setup().get();
		// The label ends in "点击刷新" only once the captcha has arrived; code strips that suffix.
		waitFor(() -> text(invest, R.id.tv_get_verifycode).endsWith("点击刷新"));
		return invest;
	}

	private static String code(InvestFinalActivity invest) {
		return text(invest, R.id.tv_get_verifycode).replace("点击刷新", "").trim();
	}

	private static void submit(InvestFinalActivity invest, String amount, String payPassword, String code) {
		((EditText) invest.findViewById(R.id.input_investment_amount)).setText(amount);
		((EditText) invest.findViewById(R.id.et_please_enter_tradingpwd)).setText(payPassword);
		((EditText) invest.findViewById(R.id.et_please_enter_verifycode)).setText(code);
		// Clears toasts just before the tap so the next toast read belongs to this submit.
		ShadowToast.reset();
		invest.findViewById(R.id.tv_project_investment_immediately).performClick();
	}

	private static void waitForToast(String text) throws Exception {
		// Waits for any toast and then compares it, so a wrong message fails the test instead of
		// timing out.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	private JSONObject tender(String id) {
		// Returns the element itself, so put calls on it change the server's state; returns null
		// when no id matches.
		for (Object tender : server.state.section("invest").getJSONArray("tenders")) {
			if (((JSONObject) tender).getString("id").equals(id)) {
				return (JSONObject) tender;
			}
		}
		return null;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
