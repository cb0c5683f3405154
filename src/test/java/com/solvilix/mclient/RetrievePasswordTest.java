/*
 * Resets the login password through the mobile and email variants of the retrieve screens, against
 * the in-process server. reset() drives both: it types the address, asks for a code, and waits on
 * a screen-specific sign that the code went out. It then reads the code the server generated from
 * its login codes, keyed by that address, types it with the new password twice, and waits for the
 * screen to finish. The tests then check that the next screen is LoginActivity and that the
 * server's account holds the new password.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The retrieve-password screens (declared, started by an intent): code to the mobile or email, new password. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordTest extends ServerCase {

	@Test
	public void byMobile() throws Exception {
		Activity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class,
				new Intent(context(), RetrievePasswordActivity.class)).setup().get();
		// The screen shows the code it was sent, then counts down.
		reset(retrieve, R.id.mobile_input, MOBILE, "newpass3",
				() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals(code(MOBILE)));
		// Once the submit's answer arrives, the success toast replaces the code toast.
		assertEquals("恭喜你，修改密码成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(retrieve).getNextStartedActivity().getComponent().getClassName());
		// The server account now holds the new password as typed.
		assertEquals("newpass3", account().password);
	}

	@Test
	public void byEmailFromTheMobileScreen() throws Exception {
		Activity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class,
				new Intent(context(), RetrievePasswordActivity.class)).setup().get();
		// The email screen is reached from the mobile screen's link and is built from the intent
		// it started.
		retrieve.findViewById(R.id.email_retrieve).performClick();
		Activity email = Robolectric.buildActivity(RetrievePasswordEmailActivity.class,
				shadowOf(retrieve).getNextStartedActivity()).setup().get();
		reset(email, R.id.email_input, "demo@example.com", "newpass4",
				() -> email.findViewById(R.id.arrow).getVisibility() == View.VISIBLE);
		// The email screen uses the same code, password and submit ids as the mobile screen, which
		// is why reset() serves both.
		assertEquals(LoginActivity.class.getName(), shadowOf(email).getNextStartedActivity().getComponent().getClassName());
		assertEquals("newpass4", account().password);
	}

	@Test
	public void unknownMobileAndShortPasswordAreRefused() throws Exception {
		Activity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class,
				new Intent(context(), RetrievePasswordActivity.class)).setup().get();
		text(retrieve, R.id.mobile_input, "13900000009");
		retrieve.findViewById(R.id.code).performClick();
		// The unregistered number is refused by the server's answer, hence the wait.
		waitFor(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));

		text(retrieve, R.id.mobile_input, MOBILE);
		text(retrieve, R.id.mobile_code, "123456");
		text(retrieve, R.id.new_password, "abc");
		text(retrieve, R.id.confirm_password, "abc");
		retrieve.findViewById(R.id.submit_code).performClick();
		// A three-character password is refused by the screen itself, before the server checks the
		// code.
		assertEquals("请输入6-16位的新密码", ShadowToast.getTextOfLatestToast());
	}

	/** Asks for the code, then sends it with the new password. */
	private void reset(Activity screen, int addressInput, String address, String password, Callable<Boolean> sent)
			throws Exception {
		text(screen, addressInput, address);
		screen.findViewById(R.id.code).performClick();
		// The sign differs by screen: the mobile screen toasts the code, and the email screen
		// shows its arrow view.
		waitFor(sent);
		text(screen, R.id.mobile_code, code(address));
		text(screen, R.id.new_password, password);
		text(screen, R.id.confirm_password, password);
		screen.findViewById(R.id.submit_code).performClick();
		// The screen finishes after a successful reset, and that is also when the LoginActivity
		// start is recorded.
		waitFor(screen::isFinishing);
	}

	private String code(String address) {
		// Codes are keyed by the address they went to, mobile or email. The codes object exists
		// only after a code was sent, so this is called only after the wait.
		return server.state.section("login").getJSONObject("codes").getString(address);
	}

	private static void text(Activity screen, int id, String value) {
		((EditText) screen.findViewById(id)).setText(value);
	}
}
