/*
 * Registers a fresh number through the app's screens against the in-process server and checks
 * where registration leads. register() walks Login, the register screen, the code-type dialog and
 * the form. It polls the server's login codes for the code generated for the number, then returns
 * the intent started as the register screen finishes. The gotoCreate extra on that intent carries
 * the case chosen from the server's activity flag and the referral code. The remaining tests cover
 * refusals, told apart by whether the toast appears at once or only after the server answers.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register from Login: the code sent to the mobile, the account created on the server, then the gesture setup. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ServerCase {

	/**
	 * This number is not seeded on the server, so a test can register it; registering it a second
	 * time in one test needs the account removed first.
	 */
	private static final String NEW_MOBILE = "13900000002";

	@Test
	public void registerFromLoginCreatesTheAccountAndOpensGestureSetup() throws Exception {
		// While the activity runs, a new member is in it: Home shows the red bag after the gesture setup.
		server.state.section("start").getJSONObject("init").put("activity_status", "1");
		// With the activity flag on and no referral code, the next screen is told case 2.
		Intent next = register("");
		assertEquals(CreateGesturePasswordActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("gotoCreate", -1));
		// The server stores the new password as typed.
		assertEquals("pass1234", server.state.find(NEW_MOBILE).password);
		assertEquals(NEW_MOBILE, config().getString("username", null));
	}

	@Test
	public void aFranchiseeCodeRegistersAVip() throws Exception {
		// Without the activity flag and with no referral code, the case is 0.
		assertEquals(0, register("").getIntExtra("gotoCreate", -1));
		// Accounts are held in a map keyed by mobile, so removing the entry lets the same number
		// register again.
		server.state.accounts.remove(NEW_MOBILE);
		// A referral code gives case 1.
		assertEquals(1, register("JM0001").getIntExtra("gotoCreate", -1));
	}

	/** Registers NEW_MOBILE from Login as a user does; the screen it opens next. */
	private Intent register(String referralCode) throws Exception {
		// Clears the recorded dialogs so that the wait below sees only this run's code-type
		// dialog.
		ShadowDialog.reset();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_registerButton).performClick();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();

		text(register, R.id.register_mobile_input, NEW_MOBILE);
		register.findViewById(R.id.getcode).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog codeType = ShadowDialog.getLatestDialog();
		codeType.findViewById(R.id.btn_code_type_one).performClick();
		// Both conditions must hold: the server has generated a code for the number, and the
		// get-code button has been disabled by its countdown, so the send has also reached the
		// screen.
		waitFor(() -> code(NEW_MOBILE) != null && !register.getCodeButton.isEnabled()); // the countdown runs

		text(register, R.id.register_mobile_code, code(NEW_MOBILE));
		text(register, R.id.password, "pass1234");
		text(register, R.id.repassword, "pass1234");
		text(register, R.id.referral, referralCode);
		register.findViewById(R.id.register).performClick();
		// The register screen finishes itself after success, and the intent it started is what
		// this method returns.
		waitFor(register::isFinishing);
		return shadowOf(register).getNextStartedActivity();
	}

	@Test
	public void serverTipsAreShown() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// A mobile already registered: no code dialog.
		text(register, R.id.register_mobile_input, MOBILE);
		register.findViewById(R.id.getcode).performClick();
		// loading is the screen's own request flag; once it drops, the server's answer has been
		// handled.
		waitFor(() -> !register.loading);
		assertEquals("此手机号已经被注册过！", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		// A code that was never sent.
		text(register, R.id.register_mobile_input, NEW_MOBILE);
		text(register, R.id.register_mobile_code, "123456");
		text(register, R.id.password, "pass1234");
		text(register, R.id.repassword, "pass1234");
		register.findViewById(R.id.register).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong code leaves the server with no account for the number.
		assertNull(server.state.find(NEW_MOBILE));
	}

	@Test
	public void differentPasswordsAreRefusedBeforeAnyRequest() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		text(register, R.id.register_mobile_input, NEW_MOBILE);
		text(register, R.id.register_mobile_code, "123456");
		text(register, R.id.password, "pass1234");
		text(register, R.id.repassword, "pass4321");
		register.findViewById(R.id.register).performClick();
		// The toast is there right after the click: mismatched passwords are refused without a
		// request.
		assertEquals("两次密码输入不同，请重新输入", ShadowToast.getTextOfLatestToast());
	}

	private String code(String address) {
		// Returns null until the server has sent any login code, so waitFor can poll it before the
		// first send.
		return server.state.section("login").getJSONObject("codes") == null ? null
				: server.state.section("login").getJSONObject("codes").getString(address);
	}

	private static void text(RegisterActivity register, int id, String value) {
		((EditText) register.findViewById(id)).setText(value);
	}
}
