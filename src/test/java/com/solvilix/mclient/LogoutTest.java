/*
 * Logs in, opens Settings from Home's menu and taps logout there. It then checks that SetActivity
 * finishes with result code 66, that the stored username is cleared, and that the server now
 * answers NOTLOGGEDIN. Finally it passes that result back to Home and takes Home from pause
 * through resume, after which the denglu view is visible and the yijing view is invisible.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Logout from Settings (Home's menu): the session ends on the server and the menu shows the logged-out part. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends ServerCase {

	@Test
	public void logoutFromSettingsEndsTheSession() throws Exception {
		logIn();
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		// Before logout the yijing view is visible for the logged-in user; the end of the test
		// checks that this reverses.
		assertEquals(View.VISIBLE, home.findViewById(R.id.yijing).getVisibility());
		home.findViewById(R.id.menu_settings).performClick();
		ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(SetActivity.class.getName(), settings.intent.getComponent().getClassName());

		SetActivity set = Robolectric.buildActivity(SetActivity.class, settings.intent).setup().get();
		set.findViewById(R.id.tv_logout).performClick();
		waitFor(set::isFinishing);
		assertEquals(66, shadowOf(set).getResultCode());
		assertNull(config().getString("username", null));
		String statInfo = new SessionHttpClient().postUrl(ApiEndpoints.apiBaseUrl + "account/loadStatInfo.action");
		assertEquals("NOTLOGGEDIN", JsonExtractor.getTip(statInfo));

		// Home receives code 66 and SetActivity's result intent as if Settings had returned. The
		// menu is checked only after the pause-to-resume cycle that follows.
		shadowOf(home).receiveResult(settings.intent, 66, shadowOf(set).getResultIntent());
		controller.pause().stop().restart().start().resume();
		assertEquals(View.VISIBLE, home.findViewById(R.id.denglu).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.yijing).getVisibility());
	}
}
