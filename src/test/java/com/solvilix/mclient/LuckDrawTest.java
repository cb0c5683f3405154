package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvilix.mclient.net2.SessionHttpClient;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The luck draw, from My red bags: a draw uses a chance and shows its prize. */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawTest extends ServerCase {

	/** The wheel turns until the result comes: frames run only as the test moves the clock, a few a second. */
	@Before
	public void frameByFrame() {
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(300));
	}

	@Test
	public void aDrawUsesAChanceAndShowsThePrize() throws Exception {
		logIn();
		ActivityController<MyRedBagActivity> page = Robolectric.buildActivity(MyRedBagActivity.class).setup();
		MyRedBagActivity bags = page.get();
		bags.findViewById(R.id.bottom_return_btn).performClick();
		Intent next = shadowOf(bags).getNextStartedActivity();
		assertEquals(1, next.getIntExtra("Flag_Back", 0));
		LuckDrawActivity draw = Robolectric.buildActivity(LuckDrawActivity.class, next).setup().get();

		// The rules, and back to the wheel.
		draw.findViewById(R.id.rules_button).performClick();
		LuckRoleActivity rules = Robolectric.buildActivity(LuckRoleActivity.class, shadowOf(draw).getNextStartedActivity()).setup().get();
		rules.findViewById(R.id.luckrole_back).performClick();
		assertTrue(rules.isFinishing());

		draw.findViewById(R.id.draw_bottom).performClick();
		spinUntil(() -> draw.findViewById(R.id.luck_result_info) != null);
		// The seeded account's first prize is a 10 yuan red bag; of two chances one is left.
		assertEquals("骚年你只抽中10元呦，加油，么么哒", ((TextView) draw.findViewById(R.id.luck_result_info)).getText().toString());

		draw.findViewById(R.id.luck_result_action).performClick();
		MyRedBagActivity after = Robolectric.buildActivity(MyRedBagActivity.class,
				shadowOf(draw).getNextStartedActivity()).setup().get();
		spinUntil(() -> after.bags.size() == 4 && "1".equals(((TextView) after.findViewById(R.id.red_bag_count_top)).getText().toString()));
		assertEquals("10", after.bags.get(3).getMoney());
		// Back on the first page, which reloads as it resumes: its list shows the prize too.
		page.pause().resume();
		spinUntil(() -> bags.bags.size() == 4);
		assertEquals(4, ((ListView) bags.findViewById(R.id.red_bag_list)).getCount());
	}

	@Test
	public void noChanceLeftShowsTheCodesMessage() throws Exception {
		server.state.section("misc").getJSONObject("accounts").getJSONObject(MOBILE).put("chances", 0);
		logIn();
		LuckDrawActivity draw = Robolectric.buildActivity(LuckDrawActivity.class).setup().get();
		View button = draw.findViewById(R.id.draw_bottom);
		button.performClick();
		spinUntil(() -> button.isClickable());
		assertEquals("您暂时没有抽奖机会,请稍后再来", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anExpiredSessionIsRenewedAndTheDrawGoesOn() throws Exception {
		logIn();
		SessionHttpClient.sessionId = null;
		LuckDrawActivity draw = Robolectric.buildActivity(LuckDrawActivity.class).setup().get();
		draw.findViewById(R.id.draw_bottom).performClick();
		spinUntil(() -> draw.findViewById(R.id.luck_result_info) != null);
		assertEquals("骚年你只抽中10元呦，加油，么么哒", ((TextView) draw.findViewById(R.id.luck_result_info)).getText().toString());
	}

	@Test
	public void withoutStoredCredentialsTheDrawButtonComesBack() throws Exception {
		// Not logged in: the chances answer NOTLOGGEDIN and the session refresh finds no stored login.
		LuckDrawActivity draw = Robolectric.buildActivity(LuckDrawActivity.class).setup().get();
		View button = draw.findViewById(R.id.draw_bottom);
		button.performClick();
		spinUntil(() -> "请检查您的网络或稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(button.isClickable());
		assertEquals(View.GONE, draw.findViewById(R.id.loading).getVisibility());
	}

	/**
	 * Lets the clock run, frame by frame, until the condition holds: the wheel turns two rounds before the
	 * fragment asks for the chances, and screens drawn meanwhile wait for their frame.
	 */
	private static void spinUntil(Callable<Boolean> condition) throws Exception {
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			return condition.call();
		});
	}
}
