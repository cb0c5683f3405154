package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solvilix.mclient.activity.HomeActivity;
import com.veally.timesale.CustomDigitalClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The debt transfer market: Home's menu -> the list, its pages, a row's countdown, the filter dialog. */
@RunWith(RobolectricTestRunner.class)
public class DebtCessionTest extends ServerCase {

	@Test
	public void homeMenuOpensTheMarketWhichPagesCountsDownAndFilters() throws Exception {
		// 8 more fixed-price transfers: 13 on sale, so the market has two pages.
		JSONArray debts = server.state.section("debt").getJSONArray("debts");
		for (int id = 211; id <= 218; id++) {
			JSONObject copy = debts.getJSONObject(1).clone();
			copy.put("id", String.valueOf(id));
			debts.add(copy);
		}
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.menu_debt2).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(DebtCessionActivity.class.getName(), next.getComponent().getClassName());
		DebtCessionActivity market = Robolectric.buildActivity(DebtCessionActivity.class, next).setup().get();
		loaded(market);
		assertEquals(10, market.debtList.size());
		assertEquals("218", market.debtList.get(0).getId());

		// The footer loads page 2: 13 of 13 turns loading off.
		ListAdapter adapter = market.debtListView.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, market.debtListView).performClick();
		loaded(market);
		assertEquals(13, market.debtList.size());
		assertEquals("201", market.debtList.get(12).getId());

		// The password transfer (row of 203, 72 hours) counts down on the time-sale clock.
		View row = adapter.getView(1 + 10, null, market.debtListView);
		assertEquals("203", market.debtList.get(10).getId());
		assertEquals("12.00%", text(row, R.id.strTenderInter));
		assertEquals("8000.00", text(row, R.id.amount));
		assertEquals("1/12", text(row, R.id.instalment));
		assertTrue(((CustomDigitalClock) row.findViewById(R.id.mycustomclock)).getText().toString().startsWith("2天23时59分"));

		// Filter: auctions only.
		filter(market, R.id.statusone);
		loaded(market);
		assertEquals(1, market.debtList.size());
		assertEquals("201", market.debtList.get(0).getId());
		// All modes, 3-6 months left, 10-12%: 204 (5 left, 10%), not 205 (4 left, 12%) nor 202 and its copies
		// (2 left, 10%). A cancelled dialog keeps the filters for the next confirm.
		filter(market, R.id.statusall, R.id.period_tab2, R.id.rate_tab2);
		loaded(market);
		filterCancelled(market);
		filter(market, R.id.statusall);
		loaded(market);
		assertEquals(1, market.debtList.size());
		assertEquals("204", market.debtList.get(0).getId());

		// Nothing over 12 months under 10%: the empty picture and a tip.
		filter(market, R.id.period_tab4, R.id.rate_tab1);
		waitFor(() -> market.loadingImage.getVisibility() == View.VISIBLE);
		assertEquals("没有找到您要的数据", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, market.debtListView.getVisibility());
	}

	@Test
	public void publishingLoggedOutGoesToLogin() throws Exception {
		DebtCessionActivity market = Robolectric.buildActivity(DebtCessionActivity.class).setup().get();
		loaded(market);
		market.findViewById(R.id.refreshbtn).performClick();
		waitFor(market::isFinishing);
		assertEquals(LoginActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void recycledRowDropsTheOverdueFlagAndATapWhileAFilterLoadsIsSafe() throws Exception {
		DebtCessionActivity market = Robolectric.buildActivity(DebtCessionActivity.class).setup().get();
		loaded(market);
		// Newest first after the header: 205, then 204 with an overdue instalment.
		assertEquals("204", market.debtList.get(1).getId());
		ListAdapter adapter = market.debtListView.getAdapter();
		View row = adapter.getView(2, null, market.debtListView);
		assertEquals(View.VISIBLE, row.findViewById(R.id.yqs_flag).getVisibility());
		row = adapter.getView(1, row, market.debtListView); // recycled for 205
		assertEquals(View.GONE, row.findViewById(R.id.yqs_flag).getVisibility());

		// A row tapped while the filtered list loads.
		filter(market, R.id.statusone);
		int y = market.debtListView.getChildAt(2).getTop() + 5;
		market.debtListView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		market.debtListView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
		loaded(market);
		assertEquals(1, market.debtList.size());
		assertEquals("201", market.debtList.get(0).getId());
	}

	/** Waits for the handler that ends a load (loadDebts shows the overlay, the handler hides it). */
	static void loaded(DebtCessionActivity market) throws Exception {
		waitFor(() -> market.loadingLayout.getVisibility() == View.GONE);
	}

	/** Opens the filter dialog, taps the tabs, confirms. */
	private static void filter(DebtCessionActivity market, int... tabs) {
		market.findViewById(R.id.filterbtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int tab : tabs) {
			dialog.findViewById(tab).performClick();
		}
		dialog.findViewById(R.id.confirmbtn).performClick();
		assertFalse(dialog.isShowing());
	}

	private static void filterCancelled(DebtCessionActivity market) {
		market.findViewById(R.id.filterbtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelbtn).performClick();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
