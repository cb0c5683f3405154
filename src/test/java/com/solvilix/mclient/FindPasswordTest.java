/*
 * Walks the forgot-password flow from LoginActivity through both pager pages of
 * FindPasswordFragmentActivity. Each code is read from what the test server recorded for the phone
 * number or email address, then typed back. Each success path finishes the screen, follows the
 * intent it started back to LoginActivity and logs in with the new password, which must lead to
 * CreateGesturePasswordActivity. page finds the pager fragments by the tag FragmentPagerAdapter
 * gives them, so a page must already exist before its fields are touched.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forgot password from Login, by phone and by email (the two tabs): code, new password, then login with it. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest extends ServerCase {

	@Test
	public void byPhoneThenLoginWithTheNewPassword() throws Exception {
		FindPasswordFragmentActivity find = openFromLogin();
		View phone = page(find, 0);
		text(phone, R.id.mobile_input, MOBILE);
		phone.findViewById(R.id.next_button).performClick();
		// next_button opens a dialog; its send_sms_button asks the server for a code, and the test
		// waits until the server has stored one for this number.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.send_sms_button).performClick();
		waitFor(() -> code(MOBILE) != null);

		text(phone, R.id.mobile_code_input, code(MOBILE));
		text(phone, R.id.password_input, "newpass1");
		text(phone, R.id.confirm_input, "newpass1");
		phone.findViewById(R.id.submit_button).performClick();
		// A successful reset toasts and finishes the screen; the intent it started is then used to
		// check the login.
		waitFor(find::isFinishing);
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
		assertLoginWorks(shadowOf(find).getNextStartedActivity(), MOBILE, "newpass1");
	}

	@Test
	public void byEmailTabThenLoginWithTheNewPassword() throws Exception {
		FindPasswordFragmentActivity find = openFromLogin();
		// The indicator's first child holds one view per tab; tapping the second must move the
		// pager to item 1.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) find.findViewById(R.id.indicator)).getChildAt(0);
		tabs.getChildAt(1).performClick();
		assertEquals(1, ((ViewPager) find.findViewById(R.id.pager)).getCurrentItem());
		View email = page(find, 1);
		text(email, R.id.email_input, "demo@example.com");
		email.findViewById(R.id.btn_send_code).performClick();
		// email_layout only becomes visible after the code request succeeds, so reaching it means
		// the server has recorded a code for the address.
		waitFor(() -> email.findViewById(R.id.email_layout).getVisibility() == View.VISIBLE);

		text(email, R.id.code_input, code("demo@example.com"));
		text(email, R.id.password_input, "newpass2");
		text(email, R.id.password_confim_input, "newpass2");
		email.findViewById(R.id.btn_reset_password).performClick();
		waitFor(find::isFinishing);
		assertLoginWorks(shadowOf(find).getNextStartedActivity(), "demo@example.com", "newpass2");
	}

	@Test
	public void unknownMobileAndWrongCodeAreRefused() throws Exception {
		FindPasswordFragmentActivity find = openFromLogin();
		View phone = page(find, 0);
		text(phone, R.id.mobile_input, "13900000009");
		phone.findViewById(R.id.next_button).performClick();
		// An unregistered number is refused before any dialog opens.
		waitFor(() -> "该号码没有注册过,请重新输入".equals(ShadowToast.getTextOfLatestToast()));

		text(phone, R.id.mobile_input, MOBILE);
		phone.findViewById(R.id.next_button).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// The voice button also makes the server record a code, so the same wait applies.
		ShadowDialog.getLatestDialog().findViewById(R.id.play_voice_button).performClick();
		waitFor(() -> code(MOBILE) != null);
		// "abcdef" is used as a code that cannot match the recorded one.
		text(phone, R.id.mobile_code_input, "abcdef");
		text(phone, R.id.password_input, "newpass1");
		text(phone, R.id.confirm_input, "newpass1");
		phone.findViewById(R.id.submit_button).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The refused reset must leave the stored password unchanged.
		assertEquals(PASSWORD, account().password);
	}

	private static FindPasswordFragmentActivity openFromLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_find_password).performClick();
		return Robolectric.buildActivity(FindPasswordFragmentActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
	}

	private static View page(FindPasswordFragmentActivity find, int position) {
		// The tag has the form android:switcher:<pager id>:<position>; an uncreated page gives a
		// null fragment here.
		Fragment fragment = find.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
		return fragment.getView();
	}

	private void assertLoginWorks(Intent intent, String name, String password) throws Exception {
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.login_usernameText)).setText(name);
		((EditText) login.findViewById(R.id.login_passwordText)).setText(password);
		login.findViewById(R.id.login_loginButton).performClick();
		waitFor(login::isFinishing);
		// A login that works finishes LoginActivity and opens gesture creation, which proves the
		// new password was stored.
		assertEquals(CreateGesturePasswordActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	private String code(String address) {
		// The codes object is absent until the first code is sent, so the null check keeps the
		// polling lambdas from throwing.
		return server.state.section("login").getJSONObject("codes") == null ? null
				: server.state.section("login").getJSONObject("codes").getString(address);
	}

	private static void text(View page, int id, String value) {
		((EditText) page.findViewById(id)).setText(value);
	}
}
