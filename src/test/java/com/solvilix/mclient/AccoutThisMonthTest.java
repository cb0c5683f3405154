/*
 * Checks the this-month receivables screen reached from MyAccount, the totals on its detail
 * screen, and an empty month that is reloaded through onRefresh. Counts on the list view's adapter
 * include its header and footer, so the first real row is at position 1.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** This month's receivables and the month's totals. */
@RunWith(RobolectricTestRunner.class)
public class AccoutThisMonthTest extends ServerCase {

	@Test
	public void thisMonthListsItsInstalmentsAndTheDetailItsTotals() throws Exception {
		logIn();
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		account.findViewById(R.id.layout_my_ready_this_month).performClick();
		AccoutThisMonthActivity month = Robolectric.buildActivity(AccoutThisMonthActivity.class,
				shadowOf(account).getNextStartedActivity()).setup().get();
		waitFor(() -> month.listView.getAdapter() != null);
		ListAdapter rows = month.listView.getAdapter();
		assertEquals(3, rows.getCount()); // header, this month's instalment, footer
		// Position 1 is the only instalment, after the header.
		View row = rows.getView(1, null, month.listView);
		assertEquals("购车借款", text(row, R.id.kb_title));
		assertEquals("3/6", text(row, R.id.kb_period_text));
		assertEquals("83.33", text(row, R.id.kb_interest_text));
		// Compared with LocalDate.now(), so the check holds whatever day the test runs.
		assertEquals(LocalDate.now().toString(), text(row, R.id.kb_deadline_text));

		month.findViewById(R.id.detail_info).performClick();
		Intent intent = shadowOf(month).getNextStartedActivity();
		AccountThisMonthDetailActivity detail = Robolectric.buildActivity(AccountThisMonthDetailActivity.class, intent).setup().get();
		// Waits until the loading layout is no longer visible before reading the totals.
		waitFor(() -> detail.loadingLayout.getVisibility() != View.VISIBLE);
		assertEquals("0.00元", text(detail, R.id.receivableText));
		assertEquals("83.33元", text(detail, R.id.interestText));
		assertEquals("1(笔)", text(detail, R.id.investText));
		assertEquals("4(笔)", text(detail, R.id.monthBalanceText));
		assertEquals("0(笔)", text(detail, R.id.monthExpenseText));
	}

	@Test
	public void monthWithoutInstalmentsSaysSo() throws Exception {
		// Removing the collects entry leaves the month without instalments before the screen
		// loads.
		account().extra.remove("collects");
		logIn();
		AccoutThisMonthActivity month = Robolectric.buildActivity(AccoutThisMonthActivity.class).setup().get();
		// The empty month shows in summaryText, not as an empty list.
		waitFor(() -> month.summaryText.getVisibility() == View.VISIBLE);
		assertEquals("暂无记录", month.summaryText.getText().toString());

		// Pulled down, as the list's pull-to-refresh calls it: the empty month loads again.
		month.onRefresh();
		waitFor(() -> month.listView.getAdapter() != null);
		assertEquals(2, month.listView.getAdapter().getCount()); // header and footer only
	}

	/**
	 * Reads a TextView on a screen; the overload below reads one in a list row.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
