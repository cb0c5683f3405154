package com.solvilix.mclient.net2;

import static org.junit.Assert.assertEquals;

import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.ServerCase;
import com.solvilix.mclient.net.JsonExtractor;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session cookie: kept across posts once login sets it; without it the server answers NOTLOGGEDIN. */
@RunWith(RobolectricTestRunner.class)
public class SessionHttpClientTest extends ServerCase {

	@Test
	public void sessionCookieCarriesTheLoginToTheNextPost() {
		String statInfo = ApiEndpoints.apiBaseUrl + "account/loadStatInfo.action";
		// A fresh client with no session id: the server does not know the caller.
		assertEquals("NOTLOGGEDIN", JsonExtractor.getTip(new SessionHttpClient().postUrl(statInfo)));

		Map<String, String> form = new HashMap<String, String>();
		form.put("loginName", MOBILE);
		form.put("password", "YWJjMTIz"); // Base64 of abc123, as LoginActivity sends it
		assertEquals("success", JsonExtractor.getTip(new SessionHttpClient().postForm(ApiEndpoints.apiBaseUrl + "login.action", form)));

		// Another instance: the static session id carries the login.
		String reply = new SessionHttpClient().postUrl(statInfo);
		assertEquals("success", JsonExtractor.getTip(reply));
		assertEquals("50000.00", JsonExtractor.getJsonField(JsonExtractor.getData(reply), "balance"));
	}
}
