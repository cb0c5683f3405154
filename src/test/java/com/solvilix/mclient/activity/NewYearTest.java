/*
 * Checks NewYearActivity in two ways: opened by Home for a logged-in user while the stored
 * activity_status is "1", and opened directly with no login. The tests read the activity's fields
 * (titleTextView, shareTextView, sharePopup, popupLayout, loginLayout) directly. They poll with
 * waitFor until the asynchronous load has filled those fields or enabled the login row.
 */
package com.solvilix.mclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.R;
import com.solvilix.mclient.ServerCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new-year activity: opened from Home while the activity runs, its share popup; the login it offers. */
@RunWith(RobolectricTestRunner.class)
public class NewYearTest extends ServerCase {

	@Test
	public void homeOpensItWhileTheActivityRunsAndShareShowsThePopup() throws Exception {
		logIn();
		// As InitDataThread stores init.action's activity_status.
		config().edit().putString("activity_status", "1").commit();
		// The status is already in the config preferences when Home starts, so Home opens the
		// new-year screen without any click.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// peekNextStartedActivity leaves the intent queued while polling; the following
		// getNextStartedActivity then takes it.
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(NewYearActivity.class.getName(), next.getComponent().getClassName());

		// Built from Home's own intent, so it receives the same extras.
		NewYearActivity page = Robolectric.buildActivity(NewYearActivity.class, next).setup().get();
		// The vouchers earned: two members used the trial money, 50 each.
		waitFor(() -> "100".equals(page.titleTextView.getText().toString()));
		page.shareTextView.performClick();
		waitFor(() -> page.sharePopup.isShowing());
		assertEquals(View.VISIBLE, page.popupLayout.getVisibility());
		// The share stand-in shares nothing; the popup stays until closed.
		page.sharePopup.contentView.findViewById(R.id.window_left_icon).performClick();
		// The left icon leaves the popup open; the center text below it closes the popup and hides
		// popupLayout as well.
		assertTrue(page.sharePopup.isShowing());
		page.sharePopup.contentView.findViewById(R.id.window_center_text).performClick();
		assertFalse(page.sharePopup.isShowing());
		assertEquals(View.GONE, page.popupLayout.getVisibility());
	}

	@Test
	public void notLoggedInItOffersTheLogin() throws Exception {
		// No logIn here, so the page loads as a guest.
		NewYearActivity page = Robolectric.buildActivity(NewYearActivity.class).setup().get();
		// loginLayout becomes enabled only once the load is done; the title then reads 0.
		waitFor(() -> page.loginLayout.isEnabled());
		assertEquals("0", page.titleTextView.getText().toString());
		assertEquals("登录领取", ((TextView) page.findViewById(R.id.new_year_login_text)).getText().toString());
		page.loginLayout.performClick();
		Intent login = shadowOf(page).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// This entry point puts "0" in the newyearislogin extra.
		assertEquals("0", login.getStringExtra("newyearislogin"));
	}
}
