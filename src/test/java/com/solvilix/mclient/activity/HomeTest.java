/*
 * Drives HomeActivity under Robolectric against the stub server inherited from ServerCase. It
 * checks the featured product's figures and sold-out state, how Buy branches on login and on
 * identity, the sliding menu and the invite web page. Server data is changed through server.state
 * or account() before the screen fetches it, or before a pause and resume makes it fetch again.
 * Every check that depends on a reply or on a delayed message goes through run, which moves the
 * main looper's clock forward on each poll. loggedInHome must come after any edit to the stub
 * account, because it logs in and refreshes the session first.
 */
package com.solvilix.mclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.solvilix.mclient.DebtCessionActivity;
import com.solvilix.mclient.InvestFinalYiCunBaoActivity;
import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.MessageNotifyActivity;
import com.solvilix.mclient.MyAccount;
import com.solvilix.mclient.R;
import com.solvilix.mclient.ServerCase;
import com.solvilix.mclient.SetActivity;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.view.ConfirmDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home: the featured YiCunBao product, Buy, the sliding menu, the invite page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerCase {

	/** Runs the clock and the workers until the condition holds. */
	private static void run(Callable<Boolean> until) throws Exception {
		// Each poll first moves the main looper 100 ms forward; without that, messages posted with
		// a delay would never run, so a condition that depends on them could never become true.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			return until.call();
		});
	}

	/**
	 * The cast fails with ClassCastException if the id names a view that is not a TextView.
	 */
	private static String text(HomeActivity home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	/** Logged in as the app leaves it at start: credentials stored, the session refreshed (vip, activity flags). */
	private HomeActivity loggedInHome() throws Exception {
		logIn();
		// The test stops here if the refresh does not return 1, instead of failing later on
		// missing account fields.
		assertEquals(1, LoginSession.refreshLoginSession(context()));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Waits for both the menu balance and the product title, so both the account data and the
		// product data are on screen before the caller checks anything.
		run(() -> text(home, R.id.tvAccountBalance).length() > 0 && text(home, R.id.invest_title).length() > 0);
		return home;
	}

	@Test
	public void showsTheFeaturedProductOnSaleThenSoldOut() throws Exception {
		// The controller is kept so that the same activity can later be paused and resumed.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		run(() -> text(home, R.id.inviteFriend).equals("8.0")); // the base rate counts up
		assertEquals("翼存宝12期", text(home, R.id.invest_title));
		assertEquals("+2", text(home, R.id.get_yi_cun_bao_get_rate)); // "8+2": base and bonus
		assertEquals("12个月", text(home, R.id.investLeixing));
		assertEquals("1.3/50万", text(home, R.id.wan_ycb_c)); // 13000 sold of 500000
		assertEquals("2", text(home, R.id.wan_ycb_ic));
		// Only the hour digits are fixed (23 or 24), because seconds pass while the test runs.
		assertTrue(text(home, R.id.countdown_times_gv).matches("2[34]:\\d\\d:\\d\\d"));
		assertEquals(View.VISIBLE, home.findViewById(R.id.touziBtn).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.soldOutBtn).getVisibility());
		// No logIn in this test, so the VIP row stays hidden.
		assertEquals(View.GONE, home.findViewById(R.id.vipLilvLinearLayout).getVisibility());

		// Sold out on the server: Home reloads the product on resume.
		server.state.section("invest").getJSONObject("yicunbao").put("status", "3");
		// Pausing and resuming makes Home fetch the product again; the result arrives
		// asynchronously, so the next step polls for the sold-out button.
		controller.pause().resume();
		run(() -> home.findViewById(R.id.soldOutBtn).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, home.findViewById(R.id.touziBtn).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.countdown_times_gv).getVisibility());
	}

	@Test
	public void aMemberInTheActivitySeesTheTrialFirst() throws Exception {
		// The flag is set before loggedInHome, so the session refresh already carries it.
		account().extra.put("activity", true);
		HomeActivity home = loggedInHome();
		run(() -> text(home, R.id.inviteFriend).equals("10.0")); // "10%"
		assertEquals("体验期翼存宝期", text(home, R.id.invest_title));
	}

	@Test
	public void withoutTheServerHomeToastsTheNetworkError() throws Exception {
		// With the server stopped before the activity is built, its first request fails, and a
		// toast is the only visible result, so the test polls the latest toast text.
		server.stop();
		Robolectric.buildActivity(HomeActivity.class).setup();
		run(() -> "请检查您的网络或稍后重试!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void buyOpensLoginThenWithTheIdentityCompleteTheBuyScreen() throws Exception {
		HomeActivity loggedOut = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Buy is pressed only once the product has loaded, so the click acts on real product data.
		run(() -> text(loggedOut, R.id.invest_title).length() > 0);
		loggedOut.findViewById(R.id.touziBtn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

		// A second Home, built after logIn, stands for the screen a user sees once logged in.
		HomeActivity home = loggedInHome();
		assertEquals("+1%", text(home, R.id.vipRateed)); // the VIP row of a VIP account
		assertEquals(View.VISIBLE, home.findViewById(R.id.vipLilvLinearLayout).getVisibility());
		home.findViewById(R.id.touziBtn).performClick();
		// The buy screen is started only after asynchronous work, so the test peeks (without
		// consuming) until an intent is queued.
		run(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent buy = shadowOf(home).getNextStartedActivity();
		assertEquals(InvestFinalYiCunBaoActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals("201", buy.getStringExtra("tenderid_yicunbao"));
		// 487000 is the product's 500000 total minus the 13000 already sold.
		assertEquals("487000", buy.getStringExtra("needAmount"));
		// Matches the account balance the menu shows.
		assertEquals("50000.00", buy.getStringExtra("tenderBanlance"));

		// The identity not complete (ID card not checked): the dialog instead.
		account().idcardVerified = false;
		// The flag is changed after Home has loaded, so getting the dialog shows that the identity
		// is checked when Buy is pressed.
		home.findViewById(R.id.touziBtn).performClick();
		run(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		assertEquals("您的信息不完整是否去完善信息？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
	}

	@Test
	public void menuShowsTheAccountOpensItsScreensAndBackClosesIt() throws Exception {
		HomeActivity home = loggedInHome();
		assertEquals("￥50000.00", text(home, R.id.tvAccountBalance));
		assertEquals("安全级别：  高", text(home, R.id.tvSakeClass));
		assertEquals(View.VISIBLE, home.findViewById(R.id.zuan).getVisibility());

		home.findViewById(R.id.menuBtn).performClick();
		assertTrue(home.findViewById(R.id.menu_account).isShown());
		// Back with the menu open returns false, yet it closes the menu and leaves the activity
		// running, as the two checks after it show.
		assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(home.findViewById(R.id.menu_account).isShown());
		assertFalse(home.isFinishing());

		// items and screens are parallel arrays: the click on items[i] must start screens[i], so
		// both need the same order and length.
		int[] items = { R.id.menu_account, R.id.menu_message, R.id.menu_debt, R.id.menu_settings };
		Class<?>[] screens = { MyAccount.class, MessageNotifyActivity.class, DebtCessionActivity.class, SetActivity.class };
		for (int i = 0; i < items.length; i++) {
			home.findViewById(items[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass reads only what
			// its own click started.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		home.findViewById(R.id.menu_phone).performClick();
		// The phone row starts a dial intent whose data is a tel: URI.
		assertEquals("tel:4000000000", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void inviteOpensTheWebPageWhereBackStepsBack() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.inviteFriend_layout).performClick();
		Intent page = shadowOf(home).getNextStartedActivity();
		// The intent captured from Home builds the web screen, so it gets whatever extras Home
		// set.
		ActivityForWebView web = Robolectric.buildActivity(ActivityForWebView.class, page).setup().get();
		WebView view = (WebView) web.findViewById(R.id.act_wv);
		String invite = "http://m.lender.example/page/wexin/yicunbaoshare.html", rule = "http://m.lender.example/page/rule.html";
		assertEquals(invite, shadowOf(view).getLastLoadedUrl());
		shadowOf(view).pushEntryToHistory(invite); // the web engine's part: each page loaded goes to the history

		// A link on the page opens in the same view; Back steps back to the first page, then the back icon leaves.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, rule);
		assertEquals(rule, shadowOf(view).getLastLoadedUrl());
		shadowOf(view).pushEntryToHistory(rule);
		// true means the activity handled Back itself, by going back one page, as the single
		// goBack invocation confirms.
		assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertFalse(web.isFinishing());
		// The back icon finishes the screen even though the web history could still go back.
		web.findViewById(R.id.act_wv_back_iv).performClick();
		assertTrue(web.isFinishing());
	}
}
