/*
 * Tests login against the stub server that ServerCase runs. Each case fills LoginActivity's
 * username and password fields, clicks the login button and checks the outcome through Robolectric
 * shadows, the latest toast and the config preferences. logIn returns only after the activity is
 * finishing and a username has been stored, so the intent it reads is the screen that login
 * opened. The failure cases wait on the loggingIn flag instead, because no screen follows a
 * refused login.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login from Home's menu: the account and password checked by the server, the session and the stored credentials. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerCase {

	@Test
	public void loginFromHomeMenuOpensGestureSetup() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.menu_login).performClick();
		// Home starts login for a result, so the intent is taken from the for-result record; the
		// same intent is then used to build LoginActivity, so it sees what Home passed.
		Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		Intent next = logIn(login, MOBILE, PASSWORD);
		assertEquals(CreateGesturePasswordActivity.class.getName(), next.getComponent().getClassName());
		// A successful login stores the string shown under "password", the plain PASSWORD under
		// "real_password", and vip level 2 for the seeded account.
		assertEquals("YWJjMTIz", config().getString("password", null));
		assertEquals(PASSWORD, config().getString("real_password", null));
		assertEquals(2, config().getInt("vip", 0));
		// A new SessionHttpClient, made outside any activity, gets "success" from loadStatInfo, so
		// the session the login opened is used by other clients too.
		String statInfo = new SessionHttpClient().postUrl(ApiEndpoints.apiBaseUrl + "account/loadStatInfo.action");
		assertEquals("success", JsonExtractor.getTip(statInfo));
	}

	@Test
	public void wrongPasswordShowsTheServersTip() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, MOBILE, "abc124");
		login.findViewById(R.id.login_loginButton).performClick();
		// A refused login leaves no screen to wait for, so the test waits until loggingIn drops
		// back to false.
		waitFor(() -> !login.loggingIn);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(config().getString("username", null));
	}

	@Test
	public void inputIsCheckedBeforeAnyRequest() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Each row holds a username, a password and the toast expected for them: an empty name, a
		// number too short to pass the check, and a password under six characters.
		String[][] cases = { { "", PASSWORD, "用户名或密码不能为空" }, { "1380000", PASSWORD, "请输入正确的手机号码或邮箱" },
				{ MOBILE, "abc", "密码不能少于6位" } };
		for (String[] c : cases) {
			type(login, c[0], c[1]);
			login.findViewById(R.id.login_loginButton).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			// loggingIn is still false right after the click, so each bad input was rejected
			// before a login started.
			assertEquals(false, login.loggingIn);
		}
	}

	@Test
	public void noServerShowsNetworkError() throws Exception {
		// The server is stopped before the activity is built, so the login request fails to
		// connect; it is started again at the end of the test.
		server.stop();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, MOBILE, PASSWORD);
		login.findViewById(R.id.login_loginButton).performClick();
		waitFor(() -> !login.loggingIn);
		assertEquals("请检查您的网络或稍后重试", ShadowToast.getTextOfLatestToast());
		server.start();
	}

	private static void type(LoginActivity login, String name, String password) {
		((EditText) login.findViewById(R.id.login_usernameText)).setText(name);
		((EditText) login.findViewById(R.id.login_passwordText)).setText(password);
	}

	/** Types and logs in; the screen LoginActivity opens. */
	private static Intent logIn(LoginActivity login, String name, String password) throws Exception {
		type(login, name, password);
		login.findViewById(R.id.login_loginButton).performClick();
		// Both conditions are needed: finishing alone could come before the username is written,
		// and the stored username is what the other tests rely on.
		waitFor(() -> login.isFinishing() && config().getString("username", null) != null);
		return shadowOf(login).getNextStartedActivity();
	}
}
