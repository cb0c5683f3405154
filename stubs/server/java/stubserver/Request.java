/*
 * Part of the backend stand-in (see StubServer): one request, its form fields and its session.
 */
package stubserver;

import java.util.Map;

public class Request {

	public final StubServer server;
	public final String path;
	public final String sessionId;
	public final Map<String, String> params;

	Request(StubServer server, String path, String sessionId, Map<String, String> params) {
		this.server = server;
		this.path = path;
		this.sessionId = sessionId;
		this.params = params;
	}

	public String param(String name) {
		return params.get(name);
	}

	public int intParam(String name, int otherwise) {
		String value = params.get(name);
		return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value.trim());
	}

	/** The account logged in on this session, or null. */
	public State.Account account() {
		String name = server.sessions.get(sessionId);
		return name == null ? null : server.state.accounts.get(name);
	}

	public void login(State.Account account) {
		server.sessions.put(sessionId, account.loginName);
	}

	public void logout() {
		server.sessions.remove(sessionId);
	}
}
