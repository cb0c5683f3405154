/*
 * Exercises the feedback and about screens reached from SetActivity, against the local test
 * server. openFromSettings builds SetActivity, taps a row, checks which screen it started and
 * builds that screen from the same intent. submit fills the suggestion and email fields, taps
 * submit and waits for either a toast or the screen finishing. The tests then read the server's
 * settings section for stored suggestions; one stops the server to simulate a lost network and
 * starts it again afterwards.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings -> feedback (suggestion, optional email, sent to the server) and about. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends ServerCase {

	/**
	 * Builds the next screen from the intent SetActivity actually started, so any extras it adds
	 * reach the screen as they would in the app.
	 */
	private static Activity openFromSettings(int row, Class<? extends Activity> screen) {
		SetActivity set = Robolectric.buildActivity(SetActivity.class,
				new Intent(context(), SetActivity.class).putExtra("login_state", "login")).setup().get();
		set.findViewById(row).performClick();
		Intent next = shadowOf(set).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	private static String submit(Activity feedback, String suggestion, String email) throws Exception {
		// Clears earlier toasts; without this, the wait below could return at once on the previous
		// submit's message.
		ShadowToast.reset();
		((EditText) feedback.findViewById(R.id.et_set_userfeedback_suggestion)).setText(suggestion);
		((EditText) feedback.findViewById(R.id.et_set_userfeedback_email)).setText(email);
		feedback.findViewById(R.id.tv_set_userfeedback_submit).performClick();
		// A successful submit finishes the screen instead of showing a toast, so either condition
		// ends the wait; in that case the returned text may be null.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null || feedback.isFinishing());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void feedbackReachesTheServerAndAboutLeadsBack() throws Exception {
		logIn();
		Activity feedback = openFromSettings(R.id.rLayout_feedback, SetUserFeedBackActivity.class);
		submit(feedback, "希望增加夜间模式", "me@example.com");
		assertEquals(SetUserFeedbackSuccessActivity.class.getName(),
				shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
		// The server keeps each suggestion with its content and the memberId of the logged-in
		// account.
		JSONArray suggestions = server.state.section("settings").getJSONArray("suggestions");
		assertEquals("希望增加夜间模式", suggestions.getJSONObject(0).getString("content"));
		assertEquals(account().id, suggestions.getJSONObject(0).getIntValue("memberId"));

		Activity about = openFromSettings(R.id.rLayout_about, SetAboutUSActivity.class);
		about.findViewById(R.id.lLayout_back).performClick();
		assertEquals(SetActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyTextBadEmailNoLoginAndAnExpiredSession() throws Exception {
		Activity feedback = openFromSettings(R.id.rLayout_feedback, SetUserFeedBackActivity.class);
		// The checks run in this order: a lone space counts as empty text, a mixed-case address is
		// refused as an email, and an empty email passes on to the login check.
		assertEquals("输入的建议不能为空!", submit(feedback, " ", ""));
		assertEquals("请输入正确的邮箱号", submit(feedback, "建议", "Me@Example.com"));
		assertEquals("请先去登录!", submit(feedback, "建议", ""));
		// Credentials in prefs but no session on the server: the app shows the server's refusal as a network fault.
		config().edit().putString("username", MOBILE).commit();
		assertEquals("请检查你的网络!", submit(feedback, "建议", ""));
		// No submit reached the server, so the suggestions array was never created.
		assertEquals(null, server.state.section("settings").getJSONArray("suggestions"));
	}

	@Test
	public void noNetworkSaysSoAndSubmitCanBeTappedAgain() throws Exception {
		logIn();
		Activity feedback = openFromSettings(R.id.rLayout_feedback, SetUserFeedBackActivity.class);
		// With the server down, the submit must fail with the network toast and leave the button
		// clickable so the user can tap it again.
		server.stop();
		assertEquals("请检查你的网络!", submit(feedback, "建议", ""));
		assertTrue(feedback.findViewById(R.id.tv_set_userfeedback_submit).isClickable());
		server.start();
	}
}
