/*
 * Drives the identity, mobile and pay-password screens against the in-process server and checks
 * both what the app stores locally and what the server's account records. Each step types into the
 * screen's EditTexts, clicks its submit view, polls with waitFor until the screen starts its next
 * activity, then builds the next screen from that same intent, so the chain follows the app's own
 * navigation. newcomer() must run first in the tests that use it: it clears the account's identity
 * fields and opens a session. A refusal made by the screen itself toasts at once, while one made
 * by the server appears only after waitFor.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/**
 * The recharge setup screens (ID card, mobile, pay password). No path of the app reaches the first one
 * (traderecord.MessageDialog's branch that opens it is never taken); from it on, each screen opens the next.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeSetupTest extends ServerCase {

	/**
	 * Consumes the pending start and fails unless it targets the expected class. The waits use
	 * peekNextStartedActivity, which leaves the start in place, so this call still finds it. The
	 * intent is returned so the next screen is built with the extras the app put in it.
	 */
	private static Intent next(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The seeded account before any identity step. */
	private State.Account newcomer() {
		State.Account account = account();
		// Each identity field is blanked so every screen in the chain has something left to set.
		account.realname = null;
		account.idcard = null;
		account.idcardVerified = false;
		account.mobileVerified = false;
		account.payPassword = null;
		// Logging in happens while the account still has MOBILE, since logIn logs in with that
		// number. The mobile is cleared only afterwards, which leaves an open session on an
		// account with no mobile for the phone screen to verify.
		logIn();
		account.mobile = null;
		return account;
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void idCardThenMobileThenPayPassword() throws Exception {
		State.Account account = newcomer();
		RechargeNotSetInfoActivity info = Robolectric.buildActivity(RechargeNotSetInfoActivity.class).setup().get();
		type(info, R.id.edtName, "张三");
		// An 18-digit number; the refusal test below uses one that differs from it only in the
		// last digit.
		type(info, R.id.edtIdCard, "110101199001011237");
		info.submitView.performClick();
		waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
		// The three values are joined into one string so that a failure shows all of them: the ID
		// number and name kept in prefs "config", and the server's verified flag.
		assertEquals("110101199001011237 张三 true", config().getString("id_card", null) + " "
				+ config().getString("real_name", null) + " " + account.idcardVerified);

		RechargePhoneActivity phone = Robolectric.buildActivity(RechargePhoneActivity.class,
				next(info, RechargePhoneActivity.class)).setup().get();
		type(phone, R.id.edtMobile, MOBILE);
		phone.sendCodeView.performClick();
		// The server generates the code and keeps it under settings codes, keyed by mobile.
		// Waiting for that object makes sure the send request has landed before the code is read
		// back.
		waitFor(() -> server.state.section("settings").getJSONObject("codes") != null);
		type(phone, R.id.edtMobileCode, server.state.section("settings").getJSONObject("codes").getString(MOBILE));
		phone.submitView.performClick();
		waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
		RechargePayPasswordActivity payPassword = Robolectric.buildActivity(RechargePayPasswordActivity.class,
				next(phone, RechargePayPasswordActivity.class)).setup().get();
		// This is checked only once the pay-password screen has opened, because the submit that
		// leads there is what sets the server flag.
		assertEquals(true, account.mobileVerified);

		type(payPassword, R.id.edtPayPassword, "654321");
		type(payPassword, R.id.edtConfirmPassword, "654321");
		payPassword.submitView.performClick();
		waitFor(() -> shadowOf(payPassword).peekNextStartedActivity() != null);
		next(payPassword, RechargeSuccessActivity.class);
		// The server holds the pay password as typed, and the screen finishes itself after opening
		// the success screen.
		assertEquals("654321", account.payPassword);
		waitFor(payPassword::isFinishing);
	}

	@Test
	public void withTheMobileAndPayPasswordSetTheNewScreensLeadToSuccess() throws Exception {
		logIn();
		Intent withMobile = new Intent(context(), RechargePhoneNewActivity.class).putExtra("mobile", MOBILE);
		RechargePhoneNewActivity phone = Robolectric.buildActivity(RechargePhoneNewActivity.class, withMobile).setup().get();
		// The mobile passed in the extra is shown masked: 13800000001 keeps its first four and
		// last three digits, and the middle four are replaced.
		assertEquals("1380XXXX001", ((TextView) phone.findViewById(R.id.tvInfo)).getText().toString());
		phone.findViewById(R.id.tvRegisterNext).performClick();
		// The phone screen's next step is asynchronous, so the test waits. The pay-password
		// screen's next button below opens the success screen at once, so no wait is needed there.
		waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
		Activity payPassword = Robolectric.buildActivity(RechargePayPasswordNewActivity.class,
				next(phone, RechargePayPasswordNewActivity.class)).setup().get();
		assertEquals("支付密码已设置", ((TextView) payPassword.findViewById(R.id.tvInfo)).getText().toString());
		payPassword.findViewById(R.id.tvRegisterNext).performClick();
		next(payPassword, RechargeSuccessActivity.class);
	}

	@Test
	public void aWrongIdCardOrTwoDifferentPayPasswordsAreRefused() throws Exception {
		newcomer();
		RechargeNotSetInfoActivity info = Robolectric.buildActivity(RechargeNotSetInfoActivity.class).setup().get();
		type(info, R.id.edtName, "张三");
		type(info, R.id.edtIdCard, "11010119900101");
		// A 14-digit number is refused by the screen itself: the toast is already there right
		// after the click, with no request made.
		info.submitView.performClick();
		assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
		type(info, R.id.edtIdCard, "110101199001011234");
		// This 18-digit number passes the screen's own check and is refused only by the server's
		// answer, hence the wait.
		info.submitView.performClick();
		waitFor(() -> "身份证号码不正确！".equals(ShadowToast.getTextOfLatestToast()));

		RechargePayPasswordActivity payPassword = Robolectric.buildActivity(RechargePayPasswordActivity.class).setup().get();
		type(payPassword, R.id.edtPayPassword, "654321");
		type(payPassword, R.id.edtConfirmPassword, "654322");
		payPassword.submitView.performClick();
		// Mismatched entries are refused locally, before any request.
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		// The server refuses a pay password equal to the login password: no success screen.
		type(payPassword, R.id.edtPayPassword, PASSWORD);
		type(payPassword, R.id.edtConfirmPassword, PASSWORD);
		payPassword.submitView.performClick();
		waitFor(() -> "支付密码不能与登录密码相同".equals(ShadowToast.getTextOfLatestToast()));
		// A null here shows that nothing was started, and the screen also stays open for another
		// try.
		assertEquals(null, shadowOf(payPassword).getNextStartedActivity());
		assertEquals(false, payPassword.isFinishing());
	}
}
