/*
 * Opens MyAccount, taps its comparison button and checks either the CompareActivity it starts or,
 * with the server down, the network toast. MyAccount loads the user asynchronously, so each test
 * waits for realName before tapping.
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The account comparison, from my account, and its share (the share stand-in shares nothing). */
@RunWith(RobolectricTestRunner.class)
public class CompareActivityTest extends ServerCase {

	@Test
	public void comparisonShowsWhereTheAccountStandsAndShareReportsNotShared() throws Exception {
		server.state.newAccount("13900000002", "x"); // an account with nothing in it
		logIn();
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		waitFor(() -> account.realName != null);
		account.findViewById(R.id.check_comparison_btn).performClick();
		waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
		Intent intent = shadowOf(account).getNextStartedActivity();
		CompareActivity compare = Robolectric.buildActivity(CompareActivity.class, intent).setup().get();
		// With the only other account empty, the logged-in account's total tops every other user,
		// hence 100%.
		assertEquals("您的账户总额75000.00元,超过了100%的用户",
				((TextView) compare.findViewById(R.id.compare_score)).getText().toString());
		compare.findViewById(R.id.compare_share_weixin).performClick();
		// The share result arrives as a toast, so the test waits for that text.
		waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void anAccountWithoutRealNameComparesTooAndANetworkFailureIsReported() throws Exception {
		// Clearing the real name on the server account checks that the comparison still opens
		// without one.
		account().realname = null;
		logIn();
		ActivityController<MyAccount> page = Robolectric.buildActivity(MyAccount.class).setup();
		MyAccount account = page.get();
		waitFor(() -> account.realName != null);
		account.findViewById(R.id.check_comparison_btn).performClick();
		// Waits for the loading overlay to go away before reading the started activity.
		waitFor(() -> account.loadingLayout.getVisibility() == View.GONE);
		assertEquals(CompareActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

		// Named now (the screen reloads as it comes back), then the network goes: a hint, no crash.
		account().realname = "张三";
		// Stopping and starting the page makes it load the account again, picking up the new name.
		page.stop().start();
		waitFor(() -> "张三".equals(account.realName));
		server.stop();
		account.findViewById(R.id.check_comparison_btn).performClick();
		waitFor(() -> "请检查您的网络或稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		server.start();
	}
}
