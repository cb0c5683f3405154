/*
 * Logs in, opens Money_Record from My account's withdraw button, and waits until the refresh
 * layout is no longer visible. It then compares each total's TextView with the figure that
 * loadStatInfo gives for the stub server's seeded account, written with two decimals and the yuan
 * suffix.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Account totals: each figure of loadStatInfo in the view its name says. */
@RunWith(RobolectricTestRunner.class)
public class MoneyRecordTest extends ServerCase {

	@Test
	public void eachTotalShowsInItsOwnView() throws Exception {
		logIn();
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		account.findViewById(R.id.withdraw_btn).performClick();
		Intent intent = shadowOf(account).getNextStartedActivity();
		Money_Record record = Robolectric.buildActivity(Money_Record.class, intent).setup().get();
		// The refresh layout leaves VISIBLE when the load ends. Reading the views before that
		// would see texts that have not been filled yet.
		waitFor(() -> record.refreshLayout.getVisibility() != View.VISIBLE);
		assertEquals("75000.00元", text(record, R.id.moneyrecord_total));
		assertEquals("50000.00元", text(record, R.id.moneyrecord_keepmoney));
		assertEquals("5000.00元", text(record, R.id.moneyrecord_title));
		assertEquals("166.66元", text(record, R.id.moneyrecord_serve));
		assertEquals("10000.00元", text(record, R.id.moneyrecord_fee));
		assertEquals("333.32元", text(record, R.id.moneyrecord_float));
		assertEquals("77000.00元", text(record, R.id.moneyrecord_amount));
		assertEquals("2166.66元", text(record, R.id.moneyrecord_repaid));
		assertEquals("0.00元", text(record, R.id.moneyrecord_sh));
	}

	/**
	 * Reads a TextView by id as a plain String, so assertEquals compares text and not a
	 * CharSequence.
	 */
	private static String text(Money_Record record, int id) {
		return ((TextView) record.findViewById(id)).getText().toString();
	}
}
