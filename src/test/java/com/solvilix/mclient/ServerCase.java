package com.solvilix.mclient;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubserver.LoginPaths;
import stubserver.State;
import stubserver.StubServer;

/**
 * Base of the app's tests: the server stand-in runs in-process on the port of MCLIENT_BASE_URL, the shared
 * session id starts empty. The app works on AsyncTask, Threads and Handlers: {@link #waitFor} idles the main
 * looper until a condition holds (bounded), so the worker's result reaches the screen.
 */
public abstract class ServerCase {

	/** The seeded account. */
	protected static final String MOBILE = "13800000001";
	protected static final String PASSWORD = "abc123";

	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		SessionHttpClient.sessionId = null;
		server = new StubServer().start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	protected static SharedPreferences config() {
		return context().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/** The seeded account, as the server holds it. */
	protected State.Account account() {
		return server.state.find(MOBILE);
	}

	/**
	 * Logged in as LoginActivity leaves it: the credentials stored in prefs "config" (the password in Base64,
	 * as the session refresh posts it again) and the session open on the server.
	 */
	protected void logIn() {
		String base64 = LoginPaths.base64(PASSWORD);
		config().edit().putString("username", MOBILE).putString("password", base64)
				.putString("real_password", PASSWORD).putString("userid", String.valueOf(account().id)).commit();
		Map<String, String> form = new HashMap<String, String>();
		form.put("loginName", MOBILE);
		form.put("password", base64);
		new SessionHttpClient().postForm(com.solvilix.mclient.ApiEndpoints.apiBaseUrl + "login.action", form);
	}

	/** Idles the main looper until the condition holds; fails after ten seconds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			Thread.sleep(20);
		}
	}
}
