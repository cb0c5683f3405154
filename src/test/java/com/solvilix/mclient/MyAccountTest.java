/*
 * Exercises MyAccount against the stub server. Each case first changes the seeded account through
 * account() or changes the session id, logs in, then builds MyAccount and checks its figures, a
 * dialog, a toast or the next screen it starts. open waits for the loading layout to leave
 * VISIBLE, so assertions read loaded values, and when it is given an intent it first checks that
 * the intent targets MyAccount. The session cases set SessionHttpClient.sessionId to a stale
 * value, and the saved password is then either accepted or refused on re-login.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.identity.IdentityIntroduceActivity;
import com.solvilix.mclient.net2.SessionHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My account: the figures from loadStatInfo, and the recharge / withdraw buttons through networkAuthRecord. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest extends ServerCase {

	@Test
	public void homeUserIconOpensMyAccountWithTheAccountsFigures() throws Exception {
		logIn();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Home's view is clicked by its raw resource id.
		home.findViewById(2131034842).performClick();
		MyAccount account = open(shadowOf(home).getNextStartedActivity());
		assertEquals("你好,张三", text(account, R.id.txt_my_account_title));
		assertEquals("￥50000", text(account, R.id.txt_my_account_balance));
		// 50000 available + 5000 in a tender still open for bids + 10000 principal to collect + 10000 in YiCunBao
		assertEquals("￥75000.00", text(account, R.id.txt_my_account_total));
		assertEquals("￥5000.00", text(account, R.id.txt_my_account_freezing));
		// 10333.32 is 10000.00 plus 333.32, the figures Money_Record shows under moneyrecord_fee
		// and moneyrecord_float.
		assertEquals("￥10333.32", text(account, R.id.txt_total_to_collect_money));
		assertEquals("本月待收(待收1笔)", text(account, R.id.txt_my_account_month_read));
	}

	@Test
	public void incompleteIdentityAsksToCompleteItFirst() throws Exception {
		// With no pay password, tapping the verify row shows the complete-your-information dialog.
		// Its middle button starts IdentityIntroduceActivity with status "2" and paypasswordflag
		// 0.
		account().payPassword = null;
		logIn();
		MyAccount account = open(null);
		account.findViewById(R.id.rl_verify).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您的信息不完整是否去完善信息？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		dialog.findViewById(R.id.middle_button).performClick();
		Intent intent = shadowOf(account).getNextStartedActivity();
		assertEquals(IdentityIntroduceActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("status"));
		assertEquals(0, intent.getIntExtra("paypasswordflag", -1));
	}

	@Test
	public void noIdCardTriesLeftOnlyTellsToCallTheService() throws Exception {
		// With the id card unverified and idCardAuthCount at 0, recharge shows only the no-chances
		// dialog; its button closes it and starts nothing.
		account().idcardVerified = false;
		account().extra.put("idCardAuthCount", 0);
		logIn();
		MyAccount account = open(null);
		account.findViewById(R.id.rl_recharge).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您已经没有认证机会", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		dialog.findViewById(R.id.middle_button).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(account).getNextStartedActivity());
	}

	@Test
	public void expiredSessionLogsInAgainWithTheSavedPassword() throws Exception {
		logIn();
		// The stale session id is replaced with the saved password's login, and the balance still
		// loads as 50000.
		SessionHttpClient.sessionId = "expired";
		MyAccount account = open(null);
		assertEquals("￥50000", text(account, R.id.txt_my_account_balance));
	}

	@Test
	public void savedPasswordRefusedClearsTheLoginAndOpensLogin() throws Exception {
		logIn();
		SessionHttpClient.sessionId = "expired";
		// Changing the server-side password makes re-login with the saved one fail. MyAccount then
		// clears the stored username and starts LoginActivity; peekNextStartedActivity waits for
		// that without consuming it.
		account().password = "changed";
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		assertEquals(null, config().getString("username", null));
	}

	@Test
	public void noServerAsksToCheckTheNetwork() throws Exception {
		logIn();
		// The server stops after login, so the request fails and the balance keeps its unloaded
		// "￥0.00" next to the network toast.
		server.stop();
		MyAccount account = open(null);
		assertEquals("请检查你的网络!", ShadowToast.getTextOfLatestToast());
		assertEquals("￥0.00", text(account, R.id.txt_my_account_balance));
	}

	/** MyAccount started by the intent (or directly), once its figures are loaded. */
	private static MyAccount open(Intent intent) throws Exception {
		// A null intent means MyAccount is built directly, so there is no target to check.
		if (intent != null) {
			assertEquals(MyAccount.class.getName(), intent.getComponent().getClassName());
		}
		MyAccount account = Robolectric.buildActivity(MyAccount.class, intent).setup().get();
		waitFor(() -> account.loadingLayout.getVisibility() != View.VISIBLE);
		return account;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
