/*
 * Opens the YiCunBao overview screen while logged in, waits for the loan count to leave its
 * starting "0", then advances the main looper by 30 seconds so the count-up animation reaches its
 * final figures. The first test reaches the screen through MyAccount and
 * MyYiCunBaoFragmentActivity, handing each started intent to the next build; the other tests build
 * it directly. The German-locale test changes the JVM-wide default locale and restores it in
 * finally, so it cannot leak into later tests.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.solvilix.mclient.fragment.MyYiCunBaoFragmentActivity;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The YiCunBao overview: what the account bought, earned and holds. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountDetailActivityTest extends ServerCase {

	@Test
	public void overviewCountsUpToTheAccountsYiCunBaoFigures() throws Exception {
		logIn();
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		account.findViewById(R.id.yicunbao_layout).performClick();
		MyYiCunBaoFragmentActivity mine = Robolectric.buildActivity(MyYiCunBaoFragmentActivity.class,
				shadowOf(account).getNextStartedActivity()).setup().get();
		mine.findViewById(R.id.my_yicunbao_detail).performClick();
		UserAccountDetailActivity detail = Robolectric.buildActivity(UserAccountDetailActivity.class,
				shadowOf(mine).getNextStartedActivity()).setup().get();
		// Any text other than "0" means the response has arrived. The figures still need the clock
		// to finish counting up.
		waitFor(() -> !"0".equals(text(detail, R.id.tv_accountdetail_loannum)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // the figures count up
		// 10000 bought 30 days ago at 8+2%
		assertEquals("10000.00", text(detail, R.id.tv_accountdetail_totalmoney));
		// The expected figures fit simple daily interest. 10000 × 10% × 30 / 365 = 82.19, one day
		// is 10000 × 10% / 365 = 2.74, and the sum due is 10000 + 82.19 = 10082.19.
		assertEquals("82.19", text(detail, R.id.tv_accountdetail_money));
		assertEquals("2.74", text(detail, R.id.tv_lastday_profit));
		assertEquals("1", text(detail, R.id.tv_accountdetail_dueingnum));
		assertEquals("10082.19", text(detail, R.id.tv_accountdetail_dueingsum));
	}

	@Test
	public void noPurchaseOrNoSessionSaysThereIsNoInvestmentYet() throws Exception {
		// Removing the account's "wmps" entry on the server side leaves it with no purchase, so
		// the screen answers with the no-investment toast.
		account().extra.remove("wmps");
		logIn();
		Robolectric.buildActivity(UserAccountDetailActivity.class).setup();
		waitFor(() -> "您还没有投资记录,加入我们吧!".equals(ShadowToast.getTextOfLatestToast()));

		ShadowToast.reset();
		// A session id the server does not know must end in the same toast as having no purchase.
		com.solvilix.mclient.net2.SessionHttpClient.sessionId = "expired";
		Robolectric.buildActivity(UserAccountDetailActivity.class).setup();
		waitFor(() -> "您还没有投资记录,加入我们吧!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void overviewCountsUpInACommaDecimalLocale() throws Exception {
		logIn();
		Locale old = Locale.getDefault();
		// Locale.GERMANY formats with a comma as the decimal separator, so the same figures must
		// read 10000,00 and 82,19.
		Locale.setDefault(Locale.GERMANY);
		try {
			UserAccountDetailActivity detail = Robolectric.buildActivity(UserAccountDetailActivity.class).setup().get();
			waitFor(() -> !"0".equals(text(detail, R.id.tv_accountdetail_loannum)));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // the figures count up
			assertEquals("10000,00", text(detail, R.id.tv_accountdetail_totalmoney));
			assertEquals("82,19", text(detail, R.id.tv_accountdetail_money));
		} finally {
			Locale.setDefault(old);
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
