/*
 * Walks the transfer publishing flow. The market's publish button opens DebtPublishActivity with
 * the user's claims, a claim row opens DebtPublishDetailActivity for its loan, its transfer button
 * opens DebtPublishFinalActivity, and a submit there ends on a success or a failure page. Results
 * are checked on the server's debt data, where a published transfer shows up as the last entry.
 * form() opens the final form for claim 301 directly, type() fills a field, and submit() taps
 * submit and expects the form's own check to have toasted by then. Every test logs in first.
 */
package com.solvilix.mclient;

import static com.solvilix.mclient.DebtCessionTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solvilix.mclient.net2.SessionHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a transfer: the market's publish button, my transferable claims, the loan, the form. */
@RunWith(RobolectricTestRunner.class)
public class DebtPublishTest extends ServerCase {

	@Test
	public void aClaimIsPublishedFromTheMarketThroughItsLoanAndTheForm() throws Exception {
		logIn();
		DebtCessionActivity market = Robolectric.buildActivity(DebtCessionActivity.class).setup().get();
		// Logged in, the publish button opens the claim list rather than the login page.
		market.findViewById(R.id.refreshbtn).performClick();
		waitFor(() -> shadowOf(market).peekNextStartedActivity() != null);
		DebtPublishActivity claims = Robolectric.buildActivity(DebtPublishActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
		// 303 is on sale already: 301 and 302 are left.
		waitFor(() -> claims.adapter != null);
		assertEquals(2, claims.publishList.size());
		// Adapter position 2 is the row for claim 302, as the form's cid below confirms.
		View row = claims.publishListView.getAdapter().getView(2, null, claims.publishListView);
		assertEquals("下个还款日：2027-01-01", text(row, R.id.ceding_nextdate));
		assertEquals("2/6", text(row, R.id.ceding_instalment_number));
		assertEquals("2050.00", text(row, R.id.ceding_surplus_money));
		claims.publishListView.performItemClick(null, 2, 0);

		DebtPublishDetailActivity loan = Robolectric.buildActivity(DebtPublishDetailActivity.class, shadowOf(claims).getNextStartedActivity()).setup().get();
		// planList is set once the loan's details arrive; it has six rows, one for each instalment
		// of a 2/6 claim.
		waitFor(() -> loan.planList != null);
		assertEquals("购车借款", loan.detailsTitleText.getText().toString());
		assertEquals(6, loan.planList.getAdapter().getCount());
		loan.findViewById(R.id.planTabText).performClick();
		assertEquals(View.VISIBLE, loan.findViewById(R.id.planLayout).getVisibility());
		loan.findViewById(R.id.transferButton).performClick();
		Intent form = shadowOf(loan).getNextStartedActivity();
		assertEquals("302", form.getStringExtra("cid"));
		assertEquals("购车借款", form.getStringExtra("title"));

		DebtPublishFinalActivity publish = Robolectric.buildActivity(DebtPublishFinalActivity.class, form).setup().get();
		assertEquals("2000.00", text(publish.getWindow().getDecorView(), R.id.priceText));
		publish.findViewById(R.id.tabDeadlineText).performClick();
		Dialog days = ShadowDialog.getLatestDialog();
		days.findViewById(R.id.txt_option_item5).performClick();
		days.findViewById(R.id.confirm_tv).performClick();
		// Picking the fifth option and confirming sets a 5-day deadline, shown on the tab.
		assertEquals("5天", text(publish.getWindow().getDecorView(), R.id.tabDeadlineText));
		type(publish, R.id.reasonInput, "资金另有安排，原价转让此债权");
		type(publish, R.id.payPasswordInput, "123456");
		publish.findViewById(R.id.submitButton).performClick();
		waitFor(publish::isFinishing);
		Intent done = shadowOf(publish).getNextStartedActivity();
		assertEquals(DebtPublishSuccessActivity.class.getName(), done.getComponent().getClassName());
		JSONArray debts = server.state.section("debt").getJSONArray("debts");
		JSONObject sale = debts.getJSONObject(debts.size() - 1);
		assertEquals("302", sale.getString("cid"));
		// Mode 3 is the fixed-price mode the form started on.
		assertEquals("3", sale.getString("mode"));
		// endTime is in milliseconds; dividing the time left by 86400000.0 and rounding gives
		// whole days, 5, allowing for the seconds the test itself takes.
		assertEquals(5, Math.round((sale.getLongValue("endTime") - System.currentTimeMillis()) / 86400000.0));

		Activity success = Robolectric.buildActivity(DebtPublishSuccessActivity.class, done).setup().get();
		success.findViewById(R.id.finishButton).performClick();
		// Finishing the success page goes back to the claim list.
		assertEquals(DebtPublishActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pagingGoesOnAfterComingBackFromAPublishResult() throws Exception {
		logIn();
		JSONArray claims = server.state.section("debt").getJSONArray("claims");
		// The two listable claims plus ten copies of the first give 12: a first page of 10, then 2
		// more.
		for (int i = 0; i < 10; i++) {
			JSONObject copy = claims.getJSONObject(0).clone();
			copy.put("id", "31" + i);
			claims.add(copy);
		}
		ActivityController<DebtPublishActivity> controller = Robolectric.buildActivity(DebtPublishActivity.class).setup();
		DebtPublishActivity list = controller.get();
		waitFor(() -> list.adapter != null);
		// Back from a publish result: the open list (singleTask) gets the intent and loads page 1 again.
		controller.newIntent(new Intent(context(), DebtPublishActivity.class));
		// The reload shows the loading overlay and hides it once page 1 is back.
		waitFor(() -> list.loadingLayout.getVisibility() == View.GONE);
		assertEquals(10, list.publishList.size());
		ListAdapter adapter = list.publishListView.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, list.publishListView).performClick(); // the footer: more
		// Page 2 appends the remaining 2, so paging still works after the reload.
		waitFor(() -> list.publishList.size() == 12);
	}

	@Test
	public void theFormsChecksAreToastedAndAWrongPayPasswordRefused() throws Exception {
		logIn();
		DebtPublishFinalActivity publish = form();
		// Each of these checks runs during the click, so submit reads the toast right after the
		// tap.
		submit(publish, "请输入转让原因");
		type(publish, R.id.reasonInput, "急需用钱");
		// Four characters are fewer than the 10 a reason needs.
		submit(publish, "转让原因不能少于10个字");
		type(publish, R.id.reasonInput, "急需用钱，折价转让这笔债权");
		// The second tab asks for a floor price, which must then be given, above zero, and no more
		// than the 3000.00 strDhbj the form was opened with; 3000.01 exceeds it by one cent.
		publish.findViewById(R.id.tabSecondText).performClick();
		submit(publish, "请输入转让低价");
		type(publish, R.id.priceInput, "0");
		submit(publish, "转让低价不能为0");
		type(publish, R.id.priceInput, "3000.01");
		submit(publish, "转让低价不可以高于待收本金");
		type(publish, R.id.priceInput, "2800");
		// With a valid price, the next missing field is the pay password.
		submit(publish, "请输入支付密码");
		// The third tab adds a transfer password of exactly four digits; "12" fails that.
		publish.findViewById(R.id.tabThirdText).performClick();
		submit(publish, "请输入密转密码");
		type(publish, R.id.passwordInput, "12");
		submit(publish, "密转密码为4位数字");
		type(publish, R.id.passwordInput, "1234");
		type(publish, R.id.payPasswordInput, "000000");
		// This refusal arrives asynchronously, so toasts are reset and the test waits for the new
		// one.
		ShadowToast.reset();
		publish.findViewById(R.id.submitButton).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("支付密码错误,请重新输入", ShadowToast.getTextOfLatestToast());
		// After the refusal the loading overlay is hidden again, as INVISIBLE.
		assertEquals(View.INVISIBLE, publish.loadingLayout.getVisibility());
	}

	@Test
	public void aClaimOnSaleCannotBePublishedAgain() throws Exception {
		logIn();
		// The server no longer knows the app's session: the first publish logs in again and posts once more.
		SessionHttpClient.sessionId = null;
		// The same claim is published twice: the first attempt succeeds and puts it on sale, so
		// the second ends on the failure page.
		for (String expected : new String[] { DebtPublishSuccessActivity.class.getName(), DebtPublishFailureActivity.class.getName() }) {
			DebtPublishFinalActivity publish = form();
			publish.findViewById(R.id.tabThirdText).performClick();
			type(publish, R.id.passwordInput, "1234");
			type(publish, R.id.reasonInput, "急需用钱，转给朋友这笔债权");
			type(publish, R.id.payPasswordInput, "123456");
			publish.findViewById(R.id.submitButton).performClick();
			waitFor(() -> shadowOf(publish).peekNextStartedActivity() != null);
			assertEquals(expected, shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
		}
		JSONArray debts = server.state.section("debt").getJSONArray("debts");
		// The last transfer on the server is the first publish, holding the four-digit transfer
		// password.
		assertEquals("1234", debts.getJSONObject(debts.size() - 1).getString("transforCode"));
	}

	/** The form as the loan's transfer button opens it for claim 301. */
	private static DebtPublishFinalActivity form() {
		// 3000.00 is the figure the floor-price check compares against; claim 301 is one of those
		// not yet on sale.
		Intent intent = new Intent().putExtra("strDhbj", "3000.00").putExtra("tenderid", "101").putExtra("cid", "301")
				.putExtra("title", "商铺周转借款");
		return Robolectric.buildActivity(DebtPublishFinalActivity.class, intent).setup().get();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void submit(Activity publish, String toast) {
		publish.findViewById(R.id.submitButton).performClick();
		// Neither waits nor resets, so it fits only checks that toast during the click itself.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}
}
