/*
 * Checks the change-login-password screen reached from settings. openFromSettings taps the
 * settings row and builds the screen it started, submit fills old, new and repeat and returns the
 * toast the tap produces, and login posts straight to the server's login action to see which
 * password it now accepts. Both tests call logIn first, and results are checked on the page, on
 * the server account and in the app's stored password.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.LoginPaths;

/** Settings -> change login password: old, new, repeat; the server checks the old one. */
@RunWith(RobolectricTestRunner.class)
public class ChangeLoginPasswordTest extends ServerCase {

	private SetChangeLoginPasswordActivity openFromSettings() {
		SetActivity set = Robolectric.buildActivity(SetActivity.class,
				new Intent(context(), SetActivity.class).putExtra("login_state", "login")).setup().get();
		set.findViewById(R.id.rLayout_change_login_password).performClick();
		return Robolectric.buildActivity(SetChangeLoginPasswordActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
	}

	private static String submit(SetChangeLoginPasswordActivity screen, String old, String password, String repeat) throws Exception {
		// Reset first, so the wait below ends only on this submission's toast.
		ShadowToast.reset();
		((EditText) screen.findViewById(R.id.et_old_password)).setText(old);
		((EditText) screen.findViewById(R.id.et_new_password)).setText(password);
		((EditText) screen.findViewById(R.id.et_confirm_password)).setText(repeat);
		screen.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private String login(String password) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("loginName", MOBILE);
		form.put("password", LoginPaths.base64(password));
		// Bypasses the UI and returns the server's tip text, with the password encoded by
		// LoginPaths.base64 as the login form takes it.
		return JsonExtractor.getTip(new SessionHttpClient().postForm(ApiEndpoints.apiBaseUrl + "login.action", form));
	}

	@Test
	public void newPasswordIsTheOneTheNextLoginTakes() throws Exception {
		logIn();
		SetChangeLoginPasswordActivity screen = openFromSettings();
		assertEquals("修改登录密码成功!", submit(screen, PASSWORD, "new456", "new456"));
		waitFor(() -> screen.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// The old password is now refused by the server.
		assertEquals("用户名或密码错误", login(PASSWORD));
		// The stored password is the new one: the session refresh logs in with it, a pay password takes it.
		assertEquals(1, LoginSession.refreshLoginSession(context()));
		// The app's stored password follows the change.
		assertEquals("new456", config().getString("real_password", null));
	}

	@Test
	public void formRulesAndAWrongOldPassword() throws Exception {
		logIn();
		SetChangeLoginPasswordActivity screen = openFromSettings();
		// The first three refusals come from the form: an empty old password, a 3-character new
		// one against the 6-16 rule, and a repeat that differs.
		assertEquals("原密码不能为空", submit(screen, "", "new456", "new456"));
		assertEquals("密码要求为长度为6-16位非中文字符", submit(screen, PASSWORD, "new", "new"));
		assertEquals("两次输入的密码不一致", submit(screen, PASSWORD, "new456", "new457"));
		// This refusal comes back from the server, and it leaves the account's password unchanged.
		assertEquals("修改登录密码失败:原密码错误", submit(screen, "wrong1", "new456", "new456"));
		assertEquals(PASSWORD, account().password);
		server.stop();
		// With the server stopped the request fails and the screen reports a network problem.
		assertEquals("请检查你的网络!", submit(screen, PASSWORD, "new456", "new456"));
	}
}
