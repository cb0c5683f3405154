/*
 * Part of the backend stand-in (see StubServer): the logged-in account's figures.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

public class AccountPaths {

	public static void register(StubServer server) {
		// The Member the app parses: balance, safety level, photo, activity flags.
		server.route("account/loadStatInfo.action", request -> {
			State.Account account = request.account();
			if (account == null) {
				return StubServer.notLoggedIn();
			}
			JSONObject data = new JSONObject(true);
			data.put("id", account.id);
			data.put("balance", account.balance.toPlainString());
			data.put("safeLevel", account.payPassword != null && account.realname != null ? 0 : 1);
			data.put("photo", null);
			data.put("activity", String.valueOf(Boolean.TRUE.equals(account.extra.get("activity"))));
			data.put("experienced", String.valueOf(Boolean.TRUE.equals(account.extra.get("experienced"))));
			return StubServer.success(data);
		});
	}
}
