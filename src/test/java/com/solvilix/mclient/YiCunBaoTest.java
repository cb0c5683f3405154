/*
 * Exercises the YiCunBao flow against the stub server: the product list reached from Home, the
 * product detail, the buy and trial screens, and the My YiCunBao tabs. Screens are chained by
 * taking each started intent with next and building the following activity from it. detail,
 * buyScreen and trial wait until their asynchronously loaded fields are set before they return.
 * submit and submitTrial reset the toast record before tapping, so a toast read afterwards comes
 * from that submission. buyOverHttp and product talk to the server directly with
 * SessionHttpClient, to set up purchases or read a product's state without the screens.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.fragment.MyYiCunBaoFragmentActivity;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.InvestPaths;
import stubserver.LoginPaths;

/** YiCunBao: the list from Home, the detail, buying shares, the trial, and My YiCunBao. */
@RunWith(RobolectricTestRunner.class)
public class YiCunBaoTest extends ServerCase {

	@Test
	public void homeListsTheProductAndItsDetailLeadsToBuying() throws Exception {
		logIn();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The test waits until Home has written the balance into the account_balance preferences
		// before it taps the list link.
		waitFor(() -> context().getSharedPreferences("account_balance", Context.MODE_PRIVATE).getString("account_balance", null) != null);
		home.findViewById(R.id.yi_cun_bao_list_currentSum).performClick();
		Activity list = Robolectric.buildActivity(com.solvilix.mclient.activity.YiCunBaoListActivity.class, next(home)).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.recordsListView);
		// More than two rows means the product row at position 2 exists after the header and
		// banner rows.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
		// list positions: 0 the pull header, 1 the banner row, 2 the product
		View row = rows.getAdapter().getView(2, null, rows);
		assertEquals("翼存宝12 8 +2% 1.3/50", text(row, R.id.title) + " " + text(row, R.id.percentage) + " "
				+ text(row, R.id.tvExtra) + " " + text(row, R.id.tvBorrowAmount));

		// Position and id are both 2, matching the row built above.
		rows.performItemClick(row, 2, 2);
		InvestYiCunBaoDetailActivity detail = detail(next(list));
		assertEquals("翼存宝12 1.3/50万", detail.titleText.getText() + " " + detail.lockPeriodText.getText());
		// The stub answers with two tender detail entries for this product.
		assertEquals(2, detail.tenderDetailList.size());
		detail.investButton.performClick();
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent buy = next(detail);
		assertEquals(InvestFinalYiCunBaoActivity.class.getName(), buy.getComponent().getClassName());
		// The buy intent carries the amount still needed, 487000, and the balance, 50000.00. These
		// are the same values buyIntent gives the tests that start the buy screen directly.
		assertEquals("487000 50000.00", buy.getStringExtra("needAmount") + " " + buy.getStringExtra("tenderBanlance"));
	}

	@Test
	public void buyingSharesLowersTheBalanceAndFillsTheProduct() throws Exception {
		logIn();
		InvestFinalYiCunBaoActivity buy = buyScreen();
		buy.protocolLink.performClick();
		Activity protocol = Robolectric.buildActivity(YiCunBaoProtocolActivity.class, next(buy)).setup().get();
		protocol.findViewById(R.id.yicunbao_protocol_layout).performClick();
		// Tapping the protocol page's layout closes it and returns to the buy screen.
		assertTrue(protocol.isFinishing());

		buy.protocolCheck.performClick();
		// Two shares are bought with the captcha the screen fetched. The balance falls from
		// 50000.00 to 48000.00, which is 1000 per share, and the product's amount read back is
		// 15000.
		submit(buy, "2", "123456", buy.captchaCode.trim());
		waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
		Intent success = next(buy);
		assertEquals(InvestSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals("yicunbao", success.getStringExtra("flag"));
		assertEquals(new BigDecimal("48000.00"), account().balance);
		assertEquals("15000", product("loadWmpsRecordDetailsById.action", "amount"));
	}

	@Test
	public void buyingChecksCaptchaPasswordAndBalance() throws Exception {
		logIn();
		InvestFinalYiCunBaoActivity buy = buyScreen();
		buy.protocolCheck.performClick();
		String code = buy.captchaCode.trim();
		// The code used is 1111 if the real one is 0000 and 0000 otherwise, so it can never match
		// by chance.
		submit(buy, "2", "123456", "0000".equals(code) ? "1111" : "0000");
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// 51 shares at 1000 each come to 51000, more than the 50000.00 balance. The toast is read
		// without waiting, so this refusal happens on the screen itself.
		submit(buy, "51", "123456", code);
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		submit(buy, "2", "654321", code);
		// A wrong pay password is caught only by the server, so this toast is waited for.
		waitForToast("支付密码错误,请重新输入");
	}

	@Test
	public void theTrialInvestsOnceAndUsesNoBalance() throws Exception {
		logIn();
		// With isActivity set, the list gets an extra row for the trial, which is why the wait
		// asks for more than three rows instead of two.
		config().edit().putString("isActivity", "true").commit();
		Activity list = Robolectric.buildActivity(com.solvilix.mclient.activity.YiCunBaoListActivity.class,
				new Intent().putExtra("account_balance", "50000.00")).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.recordsListView);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 3);
		// the product's row ("+2%") scrolled off and reused for the trial drops the extra rate
		View reused = rows.getAdapter().getView(2, rows.getAdapter().getView(3, null, rows), rows);
		assertEquals("10 ", text(reused, R.id.percentage) + " " + text(reused, R.id.tvExtra));
		// A null view is enough for the click. Position 2 is the trial here, so the detail's
		// invest button leads to the trial screen.
		rows.performItemClick(null, 2, 2);
		InvestYiCunBaoDetailActivity detail = detail(next(list));
		detail.investButton.performClick();
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent intent = next(detail);
		assertEquals(InvestFinalYiCunBaoTiYanQiActivity.class.getName(), intent.getComponent().getClassName());

		InvestFinalYiCunBaoTiYanQiActivity trial = trial(intent);
		trial.agreeCheck.performClick();
		submitTrial(trial);
		waitFor(() -> shadowOf(trial).peekNextStartedActivity() != null);
		assertEquals(InvestSuccessActivity.class.getName(), next(trial).getComponent().getClassName());
		// The trial purchase succeeds while the balance stays at 50000.00.
		assertEquals(new BigDecimal("50000.00"), account().balance);

		// A second trial screen built from the same intent must be refused with
		// InvestPaths.TRIAL_USED.
		InvestFinalYiCunBaoTiYanQiActivity again = trial(intent);
		again.agreeCheck.performClick();
		submitTrial(again);
		waitForToast(InvestPaths.TRIAL_USED);
	}

	@Test
	public void investCanBeTappedAgainAfterTheIncompleteInfoDialog() throws Exception {
		// With the id card marked unverified on the stub account, the invest tap shows the
		// incomplete-info dialog instead of opening the buy screen.
		account().idcardVerified = false;
		logIn();
		Activity list = Robolectric.buildActivity(com.solvilix.mclient.activity.YiCunBaoListActivity.class,
				new Intent().putExtra("account_balance", "50000.00")).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.recordsListView);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
		rows.performItemClick(null, 2, 2);
		InvestYiCunBaoDetailActivity detail = detail(next(list));
		detail.investButton.performClick();
		waitFor(() -> detail.messageDialog.isShowing() && detail.loadingLayout.getVisibility() == View.INVISIBLE);
		// Once the dialog is up and loading is hidden, the button must accept taps again.
		assertTrue(detail.investButton.isClickable());
	}

	@Test
	public void theBuyScreenLogsInAgainWhenTheSessionExpired() throws Exception {
		logIn();
		// With no session id, the buy screen must log in again itself. purchaseInfo's tip reaching
		// "success" shows that the reload went through.
		SessionHttpClient.sessionId = null;
		InvestFinalYiCunBaoActivity buy = buyScreen();
		waitFor(() -> "success".equals(buy.purchaseInfo.getTip()));
		buy.protocolCheck.performClick();
		submit(buy, "2", "123456", buy.captchaCode.trim());
		waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
		assertEquals(InvestSuccessActivity.class.getName(), next(buy).getComponent().getClassName());
	}

	@Test
	public void aCodeTypedWhenNoCaptchaCameIsWrong() throws Exception {
		logIn();
		// With the server down no captcha arrives, so the screens wait only for the progress bar
		// to disappear, and any typed code must then be refused.
		server.stop();
		InvestFinalYiCunBaoActivity buy = Robolectric.buildActivity(InvestFinalYiCunBaoActivity.class, buyIntent()).setup().get();
		waitFor(() -> buy.progressBar.getVisibility() == View.GONE);
		buy.protocolCheck.performClick();
		submit(buy, "2", "123456", "1234");
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

		InvestFinalYiCunBaoTiYanQiActivity trial = Robolectric.buildActivity(InvestFinalYiCunBaoTiYanQiActivity.class,
				buyIntent().putExtra("experience", "1")).setup().get();
		waitFor(() -> trial.progressBar.getVisibility() == View.GONE);
		trial.agreeCheck.performClick();
		trial.passwordInput.setText("123456");
		trial.codeInput.setText("1234");
		// The record is reset here because this submit does not go through submitTrial, which does
		// the reset on its own.
		ShadowToast.reset();
		trial.submitButton.performClick();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// Starts the server again, since this test stopped it above.
		server.start();
	}

	@Test
	public void myYiCunBaoListsThePurchasesAndTheProducts() throws Exception {
		logIn();
		// Two purchases go through two different action paths: 2000 into product 201 and 10000
		// into product 202.
		assertEquals("success", buyOverHttp("wmps/addWmpsBuyRecord.action", "201", "2000"));
		assertEquals("success", buyOverHttp("wmps/addWmpsBuyRecord2.action", "202", "10000"));
		// the success page of a purchase leads there
		Activity success = Robolectric.buildActivity(InvestSuccessActivity.class, new Intent().putExtra("flag", "yicunbao")).setup().get();
		success.findViewById(R.id.commit).performClick();
		MyYiCunBaoFragmentActivity mine = Robolectric.buildActivity(MyYiCunBaoFragmentActivity.class, next(success)).setup().get();
		ListView purchases = (ListView) inPager(mine, R.id.my_yicunbao_detail);
		ListView products = (ListView) inPager(mine, R.id.investments_history);
		waitFor(() -> purchases.getAdapter() != null && products.getAdapter() != null);
		assertEquals(5, purchases.getAdapter().getCount()); // the seeded one and two new, with the pull header and the load-more footer
		// Position 1 is the first row after the pull header, and it holds the newest purchase, the
		// 10000 one.
		View newest = purchases.getAdapter().getView(1, null, purchases);
		assertEquals("体验期翼存宝 10000 收益中", text(newest, R.id.yicunbao_item_title) + " "
				+ text(newest, R.id.yicunbao_item_amount) + " " + text(newest, R.id.yicunbao_item_status));
		View first = products.getAdapter().getView(1, null, products);
		assertEquals("翼存宝12期 12000 8%+2% 2 人", text(first, R.id.invest_title) + " " + text(first, R.id.amount) + " "
				+ text(first, R.id.rate) + " " + text(first, R.id.person_count));
	}

	@Test
	public void myYiCunBaoWithoutPurchasesShowsBothEmptyTabs() throws Exception {
		// A fresh account with no purchases is logged in by posting login.action directly instead
		// of through logIn, with the password base64-encoded by LoginPaths.base64.
		server.state.newAccount("13900000004", PASSWORD);
		Map<String, String> form = new HashMap<String, String>();
		form.put("loginName", "13900000004");
		form.put("password", LoginPaths.base64(PASSWORD));
		new SessionHttpClient().postForm(ApiEndpoints.apiBaseUrl + "login.action", form);
		MyYiCunBaoFragmentActivity mine = Robolectric.buildActivity(MyYiCunBaoFragmentActivity.class).setup().get();
		// The views are looked up through inPager because the tabs reuse ids of the page around
		// them. Both tabs must reach the state they show with no records.
		waitFor(() -> inPager(mine, R.id.detail_count).getVisibility() == View.VISIBLE
				&& inPager(mine, R.id.empty).getVisibility() == View.VISIBLE);
	}

	@Test
	public void theResultPageLeadsToMyYiCunBao() {
		Activity result = Robolectric.buildActivity(YiCunBaoResultActivity.class).setup().get();
		result.findViewById(R.id.myYiCunBaoText).performClick();
		// The link starts MyYiCunBaoFragmentActivity and closes the result page.
		assertEquals(MyYiCunBaoFragmentActivity.class.getName(), next(result).getComponent().getClassName());
		assertTrue(result.isFinishing());
	}

	// ---- helpers ----

	private static Intent next(Activity activity) {
		// Each call removes the intent it returns, so a second call gives the next started intent,
		// or null if there is none.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static InvestYiCunBaoDetailActivity detail(Intent intent) throws Exception {
		InvestYiCunBaoDetailActivity detail = Robolectric.buildActivity(InvestYiCunBaoDetailActivity.class, intent).setup().get();
		// tender being set and the loading layout being hidden together show that the detail
		// request has been answered.
		waitFor(() -> detail.tender != null && detail.loadingLayout.getVisibility() == View.INVISIBLE);
		return detail;
	}

	/** The buy screen as the detail page opens it, once its captcha and the product's figures are in. */
	private static InvestFinalYiCunBaoActivity buyScreen() throws Exception {
		InvestFinalYiCunBaoActivity buy = Robolectric.buildActivity(InvestFinalYiCunBaoActivity.class, buyIntent()).setup().get();
		// Both fields fill in asynchronously, and submit and the tests read captchaCode, so
		// returning before they are set would hand back null.
		waitFor(() -> buy.captchaCode != null && buy.purchaseInfo != null);
		return buy;
	}

	/** The extras the detail page passes to the buy screen. */
	private static Intent buyIntent() {
		// tenderid_yicunbao 201 is the same id that product() reads back. experience "0" is the
		// regular buy, and the captcha test changes it to "1" for the trial screen.
		return new Intent().putExtra("needAmount", "487000").putExtra("title", "翼存宝12期").putExtra("strInterestrate", "8+2")
				.putExtra("vip", 2).putExtra("vip_lilv", "1%").putExtra("tenderid_yicunbao", "201")
				.putExtra("tenderBanlance", "50000.00").putExtra("experience", "0");
	}

	private static InvestFinalYiCunBaoTiYanQiActivity trial(Intent intent) throws Exception {
		InvestFinalYiCunBaoTiYanQiActivity trial = Robolectric.buildActivity(InvestFinalYiCunBaoTiYanQiActivity.class, intent).setup().get();
		waitFor(() -> trial.captchaCode != null && trial.buyGrid != null);
		return trial;
	}

	private static void submit(InvestFinalYiCunBaoActivity buy, String shares, String payPassword, String code) {
		buy.amountInput.setText(shares);
		buy.payPasswordInput.setText(payPassword);
		buy.captchaInput.setText(code);
		// The record is cleared before the tap so the latest toast can only come from this
		// submission.
		ShadowToast.reset();
		buy.submitButton.performClick();
	}

	private static void submitTrial(InvestFinalYiCunBaoTiYanQiActivity trial) {
		trial.passwordInput.setText("123456");
		// The code typed in is the one the trial screen fetched, trimmed just as the buy tests do.
		trial.codeInput.setText(trial.captchaCode.trim());
		ShadowToast.reset();
		trial.submitButton.performClick();
	}

	private static void waitForToast(String text) throws Exception {
		// The test waits for any toast and then compares it, so a different message fails at once
		// instead of waiting for the time limit.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** A purchase made as the buy screens post it (captcha first), for the pages that list purchases. */
	private static String buyOverHttp(String path, String wid, String amount) {
		// SessionHttpClient.sessionId is static, so the separate clients used for the captcha and
		// the purchase share one session, and the purchase carries that captcha as randCode.
		String code = JsonExtractor.getData(new SessionHttpClient().postUrl(ApiEndpoints.apiBaseUrl + "randCode.action"));
		Map<String, String> form = new HashMap<String, String>();
		form.put("wid", wid);
		form.put("amount", amount);
		form.put("payPwd", "123456");
		form.put("randCode", code);
		// Returns the response's tip, which the tests expect to be "success" when the purchase is
		// accepted.
		return JsonExtractor.getTip(new SessionHttpClient().postForm(ApiEndpoints.apiBaseUrl + path, form));
	}

	private static String product(String path, String field) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("id", "201");
		// Reads one field from product 201's data as returned by the given action.
		return JsonExtractor.getJsonField(JsonExtractor.getData(new SessionHttpClient().postForm(ApiEndpoints.apiBaseUrl + path, form)), field);
	}

	/** A view of one of the pager's two tabs (the tabs reuse ids of the page around them). */
	private static View inPager(Activity activity, int id) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Only the pages the pager has already created as children are searched; the first match
		// wins.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View view = pager.getChildAt(i).findViewById(id);
			if (view != null) {
				return view;
			}
		}
		throw new AssertionError("no such view in the tabs");
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
