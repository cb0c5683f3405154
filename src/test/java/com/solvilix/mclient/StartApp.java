package com.solvilix.mclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvilix.mclient.view.GuideViewPager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README, "Start the app"): the server stand-in in-process, then the app from the launcher intent,
 * as its host runs it: each activity the app starts is created, the clock runs, and each screen is printed
 * with the text it shows. On the guide, the user's one tap (its last page's button) goes on to Home.
 * Run by `mvn test -Dtest=StartApp` (surefire's default includes leave it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ServerCase {

	@Test
	public void start() throws Exception {
		System.out.println("server stand-in at " + System.getenv("MCLIENT_BASE_URL"));
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		while (intent != null) {
			Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			intent = null;
			Dialog dialog = null;
			for (long end = System.currentTimeMillis() + 6000; intent == null && dialog == null && System.currentTimeMillis() < end;) {
				shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
				Thread.sleep(100);
				intent = shadowOf(screen).getNextStartedActivity();
				dialog = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null;
			}
			System.out.println("== " + screen.getClass().getSimpleName() + ": " + text(screen.getWindow().getDecorView()));
			if (dialog != null) {
				System.out.println("== dialog: " + text(dialog.getWindow().getDecorView()));
			}
			if (screen instanceof GuideActivity) {
				((GuideViewPager) screen.findViewById(R.id.guideViewPager)).setCurrentItem(2);
				TextView button = (TextView) screen.findViewById(R.id.btn_reg);
				System.out.println("(the user taps \"" + button.getText() + "\")");
				button.performClick();
				intent = shadowOf(screen).getNextStartedActivity();
			}
		}
	}

	/** The text of the shown TextViews (buttons too), in layout order. */
	static String text(View view) {
		StringBuilder out = new StringBuilder();
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			out.append(" [").append(((TextView) view).getText()).append("]");
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return out.toString();
	}
}
