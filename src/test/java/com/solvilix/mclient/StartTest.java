/*
 * Drives the launcher intent into the splash screen under Robolectric against the stub server that
 * ServerCase runs, then checks which screen the splash hands off to. launch builds the splash from
 * the package's launch intent, and next advances the main looper in 100 ms steps until the splash
 * is finishing, then takes the intent it started. The stored "guide" flag, a stored login and a
 * saved gesture pattern decide the destination, so each test sets these before it calls launch and
 * next. The last test stops the server, which leads to the error dialog instead of a next screen.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.slideshowdemo.customview.SlideShowView;
import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.view.GuideViewPager;
import com.solvilix.mclient.view.LockPatternView.Cell;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.LoginPaths;

/** The launch: splash (logo animation, version check) -> guide on the first start, Home or the gesture screens later. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerCase {

	/** The app from the launcher intent. */
	private SplashActivity launch() {
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
	}

	/** Runs the clock (the logo animation) and the workers until the splash has started the next screen and ended: its class name. */
	private static String next(SplashActivity splash) throws Exception {
		// The condition moves the main looper on by 100 ms each time it is checked, so the logo
		// animation's clock advances only while waitFor polls. The splash turning to finishing
		// marks the hand-off.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			return splash.isFinishing();
		});
		// getNextStartedActivity removes the intent it returns, so each call of next reads the
		// hand-off of the splash it was given.
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstStartShowsTheGuideWhoseLastPageOpensHome() throws Exception {
		SplashActivity splash = launch();
		assertEquals("V1.0", ((TextView) splash.findViewById(R.id.tv_splash_version)).getText().toString());
		assertEquals(GuideActivity.class.getName(), next(splash));

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		GuideViewPager pages = (GuideViewPager) guide.findViewById(R.id.guideViewPager);
		// The guide has three pages, and index 2 is the last one, where the button that leads on
		// is.
		assertEquals(3, pages.getAdapter().getCount());
		pages.setCurrentItem(2);
		pages.getButton().performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// The tap stores the "guide" flag in the config, and the next test sets that same flag
		// itself to reach the later-start branch.
		assertTrue(config().getBoolean("guide", false));
		assertTrue(guide.isFinishing());

		// Home's banner: a page for each banner init.action gave the splash.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		SlideShowView banner = (SlideShowView) ((LinearLayout) home.findViewById(R.id.mroot)).getChildAt(0);
		assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
	}

	@Test
	public void laterStartsGoHomeOrWithAStoredLoginToTheGestureScreens() throws Exception {
		// With the guide marked as seen and no login stored, the splash goes straight to Home.
		config().edit().putBoolean("guide", true).commit();
		assertEquals(HomeActivity.class.getName(), next(launch()));

		logIn();
		// With a login stored but no pattern, the splash asks for one to be created. Once four
		// cells are saved, the next launch goes to the unlock screen instead.
		assertEquals(CreateGesturePasswordActivity.class.getName(), next(launch()));
		App.getInstance().getManager().savePattern(Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2)));
		assertEquals(UnlockGesturePasswordActivity.class.getName(), next(launch()));

		// A stored password the server refuses: the login is dropped and Home opens.
		config().edit().putString("password", LoginPaths.base64("wrong1")).commit();
		assertEquals(HomeActivity.class.getName(), next(launch()));
		assertNull(config().getString("username", null));
	}

	@Test
	public void withoutTheServerTheSplashErrorDialogEndsTheApp() throws Exception {
		// With the stub server stopped, the splash cannot get its answer and shows its ExitDialog
		// rather than starting a screen.
		server.stop();
		SplashActivity splash = launch();
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			return ShadowDialog.getLatestDialog() != null;
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof SplashActivity.ExitDialog);
		// The dialog's OK button ends the splash. The null started intent shows that no next
		// screen was opened.
		dialog.findViewById(R.id.tv_dialog_message_ok_button).performClick();
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
