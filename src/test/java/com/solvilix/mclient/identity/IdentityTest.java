/*
 * Walks the identity-completion flow from MyAccount through the introduction, the ID card step,
 * the mobile step by SMS code and the pay-password step. After each step, the test checks what the
 * stub server's State.Account saved. unverified logs in and then clears the account's verified
 * flags, ID card and pay password, so every step is needed. Each screen is built from the intent
 * its predecessor started, through next, which also checks the target class. Refusals are read
 * from dialog titles and toasts, waiting with waitFor wherever a request is in flight.
 */
package com.solvilix.mclient.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.solvilix.mclient.FindPasswordFragmentActivity;
import com.solvilix.mclient.MyAccount;
import com.solvilix.mclient.R;
import com.solvilix.mclient.ServerCase;
import com.solvilix.mclient.net2.SessionHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Identity: the incomplete-identity dialog -> ID card -> mobile by SMS -> pay password; the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest extends ServerCase {

	/** An ID number that passes the server's rule: 18 characters, a real birth date, the check character. */
	private static final String ID = "11010519850612203X";

	private State.Account unverified() {
		// logIn runs first; the fields are then cleared on the same account object, so the session
		// belongs to an account that still has everything to verify.
		logIn();
		State.Account account = account();
		account.mobileVerified = false;
		account.idcardVerified = false;
		account.payPassword = null;
		account.idcard = null;
		return account;
	}

	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Takes the queued intent, so a second call needs a new start to find anything.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Built from the intent, so the new screen receives the extras the previous one set.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * setText alone, with no focus or key events, is all the screens see of the typed input.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static Dialog shownDialog() throws Exception {
		// Waits for a dialog that is both the latest one and showing, so a dismissed dialog does
		// not count.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static String refusal(IdCardAuthenticationActivity screen, String id) throws Exception {
		// Clearing the recorded dialogs makes shownDialog wait for this submission's dialog
		// instead of returning the previous refusal.
		ShadowDialog.reset();
		type(screen, R.id.idcard_number_input, id);
		screen.findViewById(R.id.idcard_submit_button).performClick();
		return ((TextView) shownDialog().findViewById(R.id.title)).getText().toString();
	}

	private String code(String mobile) {
		// The SMS code the stub server stored for that mobile, which the test types in as the user
		// would.
		return server.state.section("settings").getJSONObject("codes").getString(mobile);
	}

	private PhoneIdentityActivity sendCode(PhoneIdentityActivity phone, String mobile) throws Exception {
		type(phone, R.id.phone_identity_edittext, mobile);
		phone.findViewById(R.id.get_auth_code_button).performClick();
		// Get code opens a dialog, and its send button is what requests the SMS.
		shownDialog().findViewById(R.id.phone_send_sms_button).performClick();
		return phone;
	}

	@Test
	public void incompleteIdentityIsCompletedStepByStep() throws Exception {
		State.Account account = unverified();
		MyAccount myAccount = Robolectric.buildActivity(MyAccount.class).setup().get();
		myAccount.findViewById(R.id.rl_recharge).performClick();
		// Recharge with an incomplete identity opens a dialog; its middle button leads to the
		// introduction screen.
		shownDialog().findViewById(R.id.middle_button).performClick();
		IdentityIntroduceActivity introduce = next(myAccount, IdentityIntroduceActivity.class);
		introduce.findViewById(R.id.identity_start_button).performClick();

		IdCardAuthenticationActivity idCard = next(introduce, IdCardAuthenticationActivity.class);
		type(idCard, R.id.idcard_name_input, "李四");
		type(idCard, R.id.idcard_number_input, ID);
		idCard.findViewById(R.id.idcard_submit_button).performClick();
		// The ID screen finishes on success after starting the phone step, which next then picks
		// up.
		waitFor(() -> idCard.isFinishing());
		assertEquals(ID, account.idcard);

		PhoneIdentityActivity phone = sendCode(next(idCard, PhoneIdentityActivity.class), MOBILE);
		// The get-code button turns disabled once the code has gone out, so this wait marks the
		// SMS as sent.
		waitFor(() -> !phone.findViewById(R.id.get_auth_code_button).isEnabled());
		type(phone, R.id.phone_sms_edittext, code(MOBILE));
		phone.findViewById(R.id.phone_next_button).performClick();
		waitFor(() -> phone.isFinishing());
		assertEquals("恭喜您,手机认证成功!", ShadowToast.getTextOfLatestToast());

		PayPasswordAuthenticationActivity payPassword = next(phone, PayPasswordAuthenticationActivity.class);
		type(payPassword, R.id.paypassword_input, "pay789");
		type(payPassword, R.id.paypassword_confirm_input, "pay789");
		payPassword.findViewById(R.id.paypassword_submit_button).performClick();
		waitFor(() -> payPassword.isFinishing());
		assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
		assertTrue(account.idcardVerified && account.mobileVerified && "pay789".equals(account.payPassword));
	}

	@Test
	public void anExpiredSessionIsRenewedAndTheIdCardIsSubmittedAgain() throws Exception {
		State.Account account = unverified();
		// Without its session id the app is no longer logged in on the server, yet the ID is saved
		// in the end, so the screen renewed the session and submitted again.
		SessionHttpClient.sessionId = null;
		IdCardAuthenticationActivity idCard = Robolectric.buildActivity(IdCardAuthenticationActivity.class).setup().get();
		type(idCard, R.id.idcard_name_input, "李四");
		type(idCard, R.id.idcard_number_input, ID);
		idCard.findViewById(R.id.idcard_submit_button).performClick();
		waitFor(() -> idCard.isFinishing());
		assertTrue(account.idcardVerified);
		assertEquals(ID, account.idcard);
	}

	@Test
	public void idNumbersTheServerRefusesUseUpTheTries() throws Exception {
		unverified();
		// A second account already holding this verified ID number makes that number a duplicate
		// for the first.
		State.Account other = server.state.newAccount("13900000002", "abc123");
		other.idcard = "440304198808080016";
		other.idcardVerified = true;
		IdCardAuthenticationActivity screen = Robolectric.buildActivity(IdCardAuthenticationActivity.class,
				new Intent(context(), IdCardAuthenticationActivity.class).putExtra("status", "1")).setup().get();
		type(screen, R.id.idcard_name_input, "李四");
		// Order matters: the last message depends on the tries used up by the calls before it.
		assertEquals("此身份证号已经被注册！", refusal(screen, other.idcard));
		assertEquals("身份证号码不正确！", refusal(screen, "110105198506122031"));
		assertEquals("您年龄未满18周岁，\n不能通过身份认证", refusal(screen, "110101202401011230"));
		assertEquals("您已经没有认证机会\n请联系客服人员解决", refusal(screen, "110105198506122032"));
	}

	@Test
	public void wrongSmsCodeAndAMobileVerifiedElsewhereAreRefused() throws Exception {
		unverified();
		PhoneIdentityActivity phone = sendCode(Robolectric.buildActivity(PhoneIdentityActivity.class).setup().get(), MOBILE);
		waitFor(() -> !phone.findViewById(R.id.get_auth_code_button).isEnabled());
		// Five characters are refused at once for their length; the six-character "abcdef" reaches
		// the server, hence the wait after it.
		type(phone, R.id.phone_sms_edittext, "12345");
		phone.findViewById(R.id.phone_next_button).performClick();
		assertEquals("请您输入正确的验证码位数", ShadowToast.getTextOfLatestToast());
		type(phone, R.id.phone_sms_edittext, "abcdef");
		phone.findViewById(R.id.phone_next_button).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(false, account().mobileVerified);

		State.Account other = server.state.newAccount("13900000002", "abc123");
		other.mobileVerified = true;
		// The dialog from the first send is cleared so that shownDialog returns the new one.
		ShadowDialog.reset();
		sendCode(phone, other.mobile);
		Dialog dialog = shownDialog();
		assertTrue(dialog instanceof PhoneIdentityActivity.CustomerServiceDialog);
	}

	@Test
	public void payPasswordStepShowsTheServersRefusalAndOffersPasswordRecovery() throws Exception {
		unverified();
		// A stale login password in the config preferences makes the pay-password request fail
		// with the server's refusal.
		config().edit().putString("real_password", "stale1").commit();
		PayPasswordAuthenticationActivity screen = Robolectric.buildActivity(PayPasswordAuthenticationActivity.class).setup().get();
		type(screen, R.id.paypassword_input, "pay789");
		type(screen, R.id.paypassword_confirm_input, "pay789");
		screen.findViewById(R.id.paypassword_submit_button).performClick();
		Dialog dialog = shownDialog();
		assertEquals("登录密码错误", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		dialog.findViewById(R.id.middle_button).performClick();
		assertEquals(FindPasswordFragmentActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// The refused request left the pay password unset.
		assertEquals(null, account().payPassword);
	}
}
