/*
 * Exercises the three tabs of AccountMyDebtFragmentActivity: auctions bid on, the account's own
 * transfers and claims bought. It covers their rows, paging, opening a detail, the countdown
 * stopping when the screen is destroyed, and the empty state after an expired session. Each tab
 * fragment is found by the tag FragmentPagerAdapter gives the pager's pages, waiting until the
 * pager has created it. Rows are built by calling the adapter's getView directly, one position
 * past the list header, so no layout pass is needed.
 */
package com.solvilix.mclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solvilix.mclient.MyAccount;
import com.solvilix.mclient.R;
import com.solvilix.mclient.ServerCase;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My debts: the auctions I bid on, my transfers, the claims I bought. */
@RunWith(RobolectricTestRunner.class)
public class AccountMyDebtTest extends ServerCase {

	@Test
	public void myAccountOpensTheThreeTabsWhichPageAndOpenADetail() throws Exception {
		// 10 more transfers of the account's own: 11, two pages.
		JSONArray debts = server.state.section("debt").getJSONArray("debts");
		for (int id = 221; id <= 230; id++) {
			// Each copy of entry 4 gets its own id from 221 to 230, so the server sees ten
			// separate transfers.
			JSONObject copy = debts.getJSONObject(4).clone();
			copy.put("id", String.valueOf(id));
			debts.add(copy);
		}
		logIn();
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		account.findViewById(R.id.account_debt_btn).performClick();
		ActivityController<AccountMyDebtFragmentActivity> screen = Robolectric.buildActivity(AccountMyDebtFragmentActivity.class,
				shadowOf(account).getNextStartedActivity()).setup();
		AccountMyDebtFragmentActivity tabs = screen.get();
		AccountMyDebtFrament bids = (AccountMyDebtFrament) tab(tabs, 0);
		AccountOutDebtFrament mine = (AccountOutDebtFrament) tab(tabs, 1);
		AccountHaveBuyDebtFragment bought = (AccountHaveBuyDebtFragment) tab(tabs, 2);
		// Each tab loads on its own; the wait covers all three before any row is read.
		waitFor(() -> bids.debts.size() == 1 && mine.debts != null && bought.debts != null);

		// Auction 201: outbid, so bid again; about two days left.
		View row = row(bids.listView, 0);
		assertEquals("继续出价", text(row, R.id.mclient_auction_status));
		assertEquals("4,900.00", text(row, R.id.mclient_auction_price));
		assertEquals("4,950.00", text(row, R.id.mclient_item_max_auction_price));
		// Only days, hours and minutes are fixed, because the seconds run on during the test.
		assertTrue(text(row, R.id.mclient_item_time).startsWith("1天 23 : 59 : "));

		// The first page holds 10 of the 11 transfers.
		assertEquals(10, mine.debts.size());
		// row(list, 10) reads adapter position 11: header at 0, rows at 1 to 10, footer at 11, so
		// this click loads the second page.
		row(mine.listView, mine.debts.size()).performClick();
		waitFor(() -> mine.debts.size() == 11);
		assertEquals("转让中", text(row(mine.listView, 0), R.id.mclient_out_status));

		assertEquals(1, bought.debts.size());
		row = row(bought.listView, 0);
		assertEquals("1,000.00", text(row, R.id.mclient_item_auction_price));
		assertEquals("3/6", text(row, R.id.mclient_item_instalment));
		assertEquals("2026-11-22", text(row, R.id.mclient_item_cdate));

		// Position 1 is the first auction, because position 0 is the header.
		bids.listView.performItemClick(null, 1, 0);
		Intent detail = shadowOf(tabs).getNextStartedActivity();
		assertEquals("201", detail.getStringExtra("bid"));
		assertEquals("AccountMyDebtFragment", detail.getStringExtra("key"));

		// Leaving the screen stops the countdown.
		screen.pause().stop().destroy();
		// Waiting on a condition that is already true serves only as a pause point between steps.
		waitFor(() -> true);
		String left = bids.debts.get(0).getTime();
		// 1.5 s of real time is long enough for at least one countdown tick, so an unchanged time
		// shows that the countdown stopped.
		Thread.sleep(1500);
		waitFor(() -> true);
		assertEquals(left, bids.debts.get(0).getTime());
	}

	@Test
	public void anExpiredSessionLogsInAgainAndEmptyTabsSaySo() throws Exception {
		// With no debts at all, every tab has nothing to show.
		server.state.section("debt").getJSONArray("debts").clear();
		logIn();
		// The server no longer knows the app's session: each tab gets NOTLOGGEDIN, logs in again and reloads.
		SessionHttpClient.sessionId = null;
		AccountMyDebtFragmentActivity tabs = Robolectric.buildActivity(AccountMyDebtFragmentActivity.class).setup().get();
		// The empty views are looked up once, and the wait below reads their visibility until the
		// reloads finish.
		View bidsEmpty = tab(tabs, 0).getView().findViewById(R.id.mclient_tv_empty);
		View boughtEmpty = tab(tabs, 2).getView().findViewById(R.id.mclient_tv_empty);
		AccountOutDebtFrament mine = (AccountOutDebtFrament) tab(tabs, 1);
		waitFor(() -> bidsEmpty.getVisibility() == View.VISIBLE && boughtEmpty.getVisibility() == View.VISIBLE);
		// (The second tab shows its empty text on the first load only; the reload after the login is not.)
		waitFor(() -> mine.params != null && "faile".equals(mine.params.getFlag()));
	}

	private static Fragment tab(AccountMyDebtFragmentActivity tabs, int index) throws Exception {
		// The tag FragmentPagerAdapter gives the page at this index of the pager with id
		// R.id.pager.
		String tag = "android:switcher:" + R.id.pager + ":" + index;
		waitFor(() -> tabs.getSupportFragmentManager().findFragmentByTag(tag) != null);
		return tabs.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Row i of a list (after its header); the last position is the load-more footer. */
	private static View row(XListView list, int i) {
		ListAdapter adapter = list.getAdapter();
		// i + 1 skips the header row; getView is called with no recycled view, so each call builds
		// a fresh row.
		return adapter.getView(i + 1, null, list);
	}
}
