package com.solvilix.mclient.net2;

import static org.junit.Assert.assertEquals;

import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.net.JsonExtractor;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubserver.StubServer;

/** The session cookie: kept across posts once login sets it; without it the server answers NOTLOGGEDIN. */
public class SessionHttpClientTest {

	private StubServer server;

	@Before
	public void startServer() throws Exception {
		SessionHttpClient.sessionId = null;
		server = new StubServer().start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void sessionCookieCarriesTheLoginToTheNextPost() {
		String statInfo = ApiEndpoints.apiBaseUrl + "account/loadStatInfo.action";
		// A fresh client with no session id: the server does not know the caller.
		assertEquals("NOTLOGGEDIN", JsonExtractor.getTip(new SessionHttpClient().postUrl(statInfo)));

		Map<String, String> form = new HashMap<String, String>();
		form.put("loginName", "13800000001");
		form.put("password", "YWJjMTIz"); // Base64 of abc123, as LoginActivity sends it
		assertEquals("success", JsonExtractor.getTip(new SessionHttpClient().postForm(ApiEndpoints.apiBaseUrl + "login.action", form)));

		// Another instance: the static session id carries the login.
		String reply = new SessionHttpClient().postUrl(statInfo);
		assertEquals("success", JsonExtractor.getTip(reply));
		assertEquals("50000.00", JsonExtractor.getJsonField(JsonExtractor.getData(reply), "balance"));
	}
}
