/*
 * Robolectric tests against the stub server, using logIn, account and waitFor inherited from
 * ServerCase: they open the trade record screen, read rows from its adapter, drive the filter
 * dialog and tap the list footer to page. Each check after a filter or page load polls with
 * waitFor, because the new rows arrive asynchronously.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountPaths;

/** Trade records: the list, the type and period filter, paging, no record. */
@RunWith(RobolectricTestRunner.class)
public class AccountTradeRecordTest extends ServerCase {

	@Test
	public void tradesListNewestFirstAndFilterByTypeAndPeriod() throws Exception {
		logIn();
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		account.findViewById(R.id.trade_record_btn).performClick();
		// Built from the intent MyAccount started, so whatever extras it passes reach the record
		// screen.
		AccountTradeRecordActivity records = Robolectric.buildActivity(AccountTradeRecordActivity.class,
				shadowOf(account).getNextStartedActivity()).setup().get();
		waitFor(() -> records.adapter != null);
		// Eight trades on the stub account; row 0 is the newest, a withdrawal leaving a balance of
		// 50000.
		assertEquals(8, records.adapter.getCount());
		View newest = row(records, 0);
		assertEquals("支出金额:", text(newest, R.id.typeText));
		assertEquals("-2166.66", text(newest, R.id.valueText));
		assertEquals("50000", text(newest, R.id.balanceText));
		assertEquals("提现", text(newest, R.id.descriptionText));

		filter(records, R.id.operate_type_two, R.id.period_four); // recharges, three months
		// The count is polled rather than read at once, since the filtered list arrives later.
		waitFor(() -> records.adapter.getCount() == 2);
		assertEquals("65000", text(row(records, 1), R.id.valueText));
		filter(records, R.id.operate_type_two, R.id.period_three); // recharges, one month
		waitFor(() -> records.adapter.getCount() == 1);
		assertEquals("12000", text(row(records, 0), R.id.valueText));
	}

	@Test
	public void moreTradesThanAPageLoadPageByPage() throws Exception {
		// Ten extra recharges on top of the eight existing trades: the first page shows 10 rows,
		// the second brings the total to 18, and a third load finds nothing more.
		for (int i = 0; i < 10; i++) {
			account().balance = account().balance.add(BigDecimal.TEN);
			AccountPaths.recordTrade(account(), 2, BigDecimal.TEN, "网银充值");
		}
		logIn();
		AccountTradeRecordActivity records = Robolectric.buildActivity(AccountTradeRecordActivity.class).setup().get();
		waitFor(() -> records.adapter != null);
		assertEquals(10, records.adapter.getCount());
		loadMore(records);
		waitFor(() -> records.adapter.getCount() == 18);
		assertEquals("网银充值", text(row(records, 17), R.id.descriptionText));
		loadMore(records);
		// The empty third page shows only as a toast, so the test waits for its text and then
		// checks the count is unchanged.
		waitFor(() -> "没有更多的数据了......".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(18, records.adapter.getCount());
	}

	@Test
	public void noTradeShowsNoRecord() throws Exception {
		logIn();
		AccountTradeRecordActivity records = Robolectric.buildActivity(AccountTradeRecordActivity.class).setup().get();
		waitFor(() -> records.adapter != null);
		filter(records, R.id.operate_type_three, R.id.period_two); // withdrawals today: none
		// An empty result hides the list (INVISIBLE) and shows emptyText instead.
		waitFor(() -> records.recordList.getVisibility() == View.INVISIBLE);
		assertEquals(View.VISIBLE, records.emptyText.getVisibility());

		// Removing the trades entry leaves the account with none, so a fresh screen starts empty.
		account().extra.remove("trades");
		AccountTradeRecordActivity none = Robolectric.buildActivity(AccountTradeRecordActivity.class).setup().get();
		waitFor(() -> none.emptyText.getVisibility() == View.VISIBLE);
		filter(none, R.id.operate_type_two, R.id.period_four); // still none
		waitFor(() -> none.recordList.getVisibility() == View.INVISIBLE);
		filter(none, R.id.operate_type_one, R.id.period_four); // a second filter on the empty list
		waitFor(() -> none.recordList.getVisibility() == View.INVISIBLE);
		assertEquals(0, none.adapter.getCount());
	}

	/**
	 * Opens the filter dialog first, because the latest dialog only exists after filterLayout is
	 * clicked, then taps a type, a period and confirm.
	 */
	private static void filter(AccountTradeRecordActivity records, int type, int period) {
		records.findViewById(R.id.filterLayout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(type).performClick();
		dialog.findViewById(period).performClick();
		dialog.findViewById(R.id.pay_back_button_yes).performClick();
	}

	/** A tap on the list's footer, as XListView loads the next page. */
	private static void loadMore(AccountTradeRecordActivity records) {
		// Uses the list's own adapter rather than records.adapter, because its last position is
		// the footer.
		ListAdapter adapter = records.recordList.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, records.recordList).performClick();
	}

	/**
	 * Reads records.adapter directly, so position 0 is the first record with no header offset.
	 */
	private static View row(AccountTradeRecordActivity records, int position) {
		return records.adapter.getView(position, null, records.recordList);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
