/*
 * Opens DebtCessionDetailActivity for transfers from the seeded debt data, either through Home and
 * the market list or directly with open(). It checks the page's figures, its tabs, the bid rows
 * and the intents its links and buy button start. The detail page ends a load by making
 * loadingLayout INVISIBLE, not GONE, and both routes wait for that. Whether buying goes ahead
 * depends on login and on the userId in the USERID preferences, which Home writes and the second
 * test writes by hand.
 */
package com.solvilix.mclient;

import static com.solvilix.mclient.DebtCessionTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.solvilix.mclient.activity.HomeActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A transfer's detail: figures, bids and repayment tabs, the loan link, buy/bid. */
@RunWith(RobolectricTestRunner.class)
public class DebtCessionDetailTest extends ServerCase {

	@Test
	public void marketRowShowsTheAuctionAndBidsOnIt() throws Exception {
		logIn();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Home writes the logged-in user's id into the USERID preferences; until then userId()
		// returns its default "-1".
		waitFor(() -> !"-1".equals(userId()));
		home.findViewById(R.id.menu_debt).performClick();
		DebtCessionActivity market = Robolectric.buildActivity(DebtCessionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		DebtCessionTest.loaded(market);
		// Newest first: 205 204 203 202 201; row 5 (after the header) is the auction 201.
		market.debtListView.performItemClick(null, 5, 0);
		Intent next = shadowOf(market).getNextStartedActivity();
		assertEquals("201", next.getStringExtra("id"));
		DebtCessionDetailActivity detail = Robolectric.buildActivity(DebtCessionDetailActivity.class, next).setup().get();
		View screen = detail.getWindow().getDecorView();
		// The detail loads asynchronously; INVISIBLE on the overlay marks the load as done.
		waitFor(() -> screen.findViewById(R.id.loadingLayout).getVisibility() == View.INVISIBLE);
		assertEquals("商铺周转借款", text(screen, R.id.ceding_detail_titleView));
		assertEquals("5000.00", text(screen, R.id.principal));
		assertEquals("5300.00", text(screen, R.id.to_collect));
		// An auction shows the highest bid instead of its floor price.
		assertEquals("4950.00", text(screen, R.id.upset_price));
		assertEquals("*小明", text(screen, R.id.ceding_name));
		assertEquals("9期", text(screen, R.id.remaining_instalment));
		assertEquals("立刻出价", text(screen, R.id.buy_button));
		ListView bids = (ListView) screen.findViewById(R.id.record_list_white);
		ListView plan = (ListView) screen.findViewById(R.id.repayment_list_white);
		// Both lists come from the same load: two bids, and nine instalments matching the 9
		// periods shown above.
		assertEquals(2, bids.getAdapter().getCount());
		assertEquals(9, plan.getAdapter().getCount());
		// The two tabs toggle which list is visible; each click hides the other list.
		screen.findViewById(R.id.record_tab).performClick();
		assertEquals(View.VISIBLE, bids.getVisibility());
		assertEquals(View.GONE, plan.getVisibility());
		screen.findViewById(R.id.repayment_tab).performClick();
		assertEquals(View.GONE, bids.getVisibility());
		assertEquals(View.VISIBLE, plan.getVisibility());

		screen.findViewById(R.id.detail_link).performClick();
		Intent loan = shadowOf(detail).getNextStartedActivity();
		assertEquals(DebtPublishDetailActivity.class.getName(), loan.getComponent().getClassName());
		// The loan link passes the loan's tender id and the detail extra.
		assertEquals("101", loan.getStringExtra("tenderid"));
		assertEquals("detail", loan.getStringExtra("detail"));

		screen.findViewById(R.id.buy_button).performClick();
		Intent buy = shadowOf(detail).getNextStartedActivity();
		assertEquals(BuyClaimAcitivity.class.getName(), buy.getComponent().getClassName());
		assertEquals("201", buy.getStringExtra("tid"));
		assertEquals("1", buy.getStringExtra("mode"));
		assertEquals("4950.00", buy.getStringExtra("formatUpsetprice"));
		assertEquals("501", buy.getStringExtra("uid"));
		// canbeused carries the buyer's balance as a plain string, matching the server account
		// exactly.
		assertEquals(account().balance.toPlainString(), buy.getStringExtra("canbeused"));
	}

	@Test
	public void buyingNeedsLoginAndNotOnesOwnNorAnEndedTransfer() throws Exception {
		DebtCessionDetailActivity loggedOut = open("203");
		// The password transfer counts down on the time-sale clock and is bought, not bid on.
		assertEquals(View.GONE, loggedOut.findViewById(R.id.countdown_clock).getVisibility());
		assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.time_sale_clock).getVisibility());
		assertEquals("立刻购买", text(loggedOut.getWindow().getDecorView(), R.id.buy_button));
		// Logged out, the buy button starts the login page instead of the buy screen.
		loggedOut.findViewById(R.id.buy_button).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

		// Logged in as Home records it: 205 is the account's own transfer.
		logIn();
		// Written by hand because no Home is built here; the page needs it to recognise 205 as the
		// user's own.
		context().getSharedPreferences("USERID", Context.MODE_PRIVATE).edit().putString("userId", String.valueOf(account().id)).commit();
		DebtCessionDetailActivity own = open("205");
		own.findViewById(R.id.buy_button).performClick();
		assertEquals("您不能购买自己的债权", ShadowToast.getTextOfLatestToast());
		// The refusal is a toast only; nothing is started.
		assertEquals(null, shadowOf(own).getNextStartedActivity());

		DebtCessionDetailActivity ended = open("204");
		assertEquals("已结束", text(ended.getWindow().getDecorView(), R.id.buy_button));
	}

	@Test
	public void detailShowsTheLoanAmountInACommaDecimalLocaleAndABidWithoutName() throws Exception {
		// The highest bid on 201 (the seed's first transfer) has an empty real name.
		JSONObject auction = server.state.section("debt").getJSONArray("debts").getJSONObject(0);
		auction.getJSONArray("records").getJSONObject(0).put("realname", "");
		Locale old = Locale.getDefault();
		// German formatting uses a comma as the decimal separator, so figures formatted on the
		// device change while strings from the server do not.
		Locale.setDefault(Locale.GERMANY);
		try {
			View screen = open("201").getWindow().getDecorView();
			// The loan amount is formatted locally and follows the locale.
			assertEquals("100000,00", text(screen, R.id.tender_amount));
			screen.findViewById(R.id.record_tab).performClick();
			ListView bids = (ListView) screen.findViewById(R.id.record_list_white);
			// Builds the first bid row directly from the adapter, with no row to recycle.
			View row = bids.getAdapter().getView(0, null, bids);
			// An empty real name is shown as an empty name cell.
			assertEquals("", text(row, R.id.record_item_name));
			assertEquals("4,950.00", text(row, R.id.record_item_price)); // as the server sends it
		} finally {
			// Restored in finally so later tests in the same JVM see the original default locale.
			Locale.setDefault(old);
		}
	}

	private static DebtCessionDetailActivity open(String id) throws Exception {
		// Builds the intent directly with the transfer id, skipping the market.
		Intent intent = new Intent().putExtra("key", "DebtCessionActivity").putExtra("id", id);
		DebtCessionDetailActivity detail = Robolectric.buildActivity(DebtCessionDetailActivity.class, intent).setup().get();
		waitFor(() -> detail.findViewById(R.id.loadingLayout).getVisibility() == View.INVISIBLE);
		return detail;
	}

	private static String userId() {
		// Returns "-1" when no user id has been stored.
		return context().getSharedPreferences("USERID", Context.MODE_PRIVATE).getString("userId", "-1");
	}
}
