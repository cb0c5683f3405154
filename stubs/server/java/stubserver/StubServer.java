/*
 * Stand-in for the lending service's backend, which can't be had. A small HTTP server on the JDK's
 * com.sun.net.httpserver that answers the paths the app posts, from the request and an in-memory state
 * seeded from stubserver/seed.json. Replies have the shape the app reads:
 * {"jsonData":{"tip":"success"|<message>,"data":...}}. The session is the JMSSESIONID cookie.
 * Each area of the app registers its paths in its own class (see AREAS).
 * Run alone: see README (main starts it on the port of MCLIENT_BASE_URL); tests start it in-process.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

	/** One handler per path (relative, no leading slash, e.g. "login.action"). */
	public interface Route {
		Object handle(Request request) throws Exception;
	}

	/** The classes that register each area's paths: each has a static register(StubServer). */
	static final String[] AREAS = { "stubserver.StartPaths", "stubserver.LoginPaths", "stubserver.SettingsPaths",
			"stubserver.MiscPaths", "stubserver.AccountPaths", "stubserver.InvestPaths", "stubserver.RechargePaths", "stubserver.DebtPaths" };

	public final State state;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	/** Session id -> account login name (absent: not logged in). */
	final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	private HttpServer http;

	public StubServer() {
		state = State.seeded();
		for (String area : AREAS) {
			try {
				Class.forName(area).getMethod("register", StubServer.class).invoke(null, this);
			} catch (ClassNotFoundException e) {
				// an area that has no paths yet
			} catch (Exception e) {
				throw new IllegalStateException(area, e);
			}
		}
	}

	/** A path of a logged-in account. */
	public interface AccountRoute {
		Object handle(Request request, State.Account account) throws Exception;
	}

	/** Answers NOTLOGGEDIN when the session has no account, else hands the account on. */
	public void routeLoggedIn(String path, AccountRoute route) {
		route(path, request -> {
			State.Account account = request.account();
			return account == null ? notLoggedIn() : route.handle(request, account);
		});
	}

	public void route(String path, Route route) {
		if (routes.put(path, route) != null) {
			throw new IllegalStateException("two areas answer " + path);
		}
	}

	/** Starts on the port of MCLIENT_BASE_URL (as the app's native base URL reads it). */
	public StubServer start() throws IOException {
		return start(URI.create(System.getenv("MCLIENT_BASE_URL")).getPort());
	}

	public StubServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
			String sessionId = cookie(exchange, "JMSSESIONID");
			if (sessionId == null) {
				sessionId = UUID.randomUUID().toString().replace("-", "");
			}
			exchange.getResponseHeaders().add("Set-Cookie", "JMSSESIONID=" + sessionId + "; Path=/");
			Request request = new Request(this, path, sessionId, form(exchange));
			Route route = routes.get(path);
			if (route == null) {
				send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Object reply = route.handle(request);
			if (reply instanceof byte[]) {
				send(exchange, 200, "application/octet-stream", (byte[]) reply);
			} else {
				// Each copy of an object written out whole: the app reads a fastjson "$ref" as null.
				String text = reply instanceof String ? (String) reply
						: JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect);
				send(exchange, 200, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String cookie(HttpExchange exchange, String name) {
		String header = exchange.getRequestHeaders().getFirst("Cookie");
		if (header == null) {
			return null;
		}
		for (String part : header.split(";")) {
			String[] kv = part.trim().split("=", 2);
			if (kv.length == 2 && kv[0].equals(name) && !kv[1].isEmpty()) {
				return kv[1];
			}
		}
		return null;
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		parse(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
		return params;
	}

	private static void parse(String encoded, Map<String, String> params) throws IOException {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (String pair : encoded.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
	}

	// ---- reply shapes ----

	/** {"jsonData":{"tip":tip,"data":data}} */
	public static JSONObject reply(String tip, Object data) {
		JSONObject jsonData = new JSONObject(true);
		jsonData.put("tip", tip);
		jsonData.put("data", data == null ? "" : data);
		JSONObject root = new JSONObject(true);
		root.put("jsonData", jsonData);
		return root;
	}

	public static JSONObject success(Object data) {
		return reply("success", data);
	}

	public static JSONObject notLoggedIn() {
		return reply("NOTLOGGEDIN", "");
	}

	/** Paged data as the app's RequestParser reads it: page, records, rows, sidx, sord, total, data[]. */
	public static JSONObject page(java.util.List<?> all, Request request) {
		int rows = request.intParam("rows", 10);
		int page = request.intParam("page", 1);
		int from = Math.min((page - 1) * rows, all.size());
		int to = Math.min(from + rows, all.size());
		JSONObject data = new JSONObject(true);
		data.put("page", String.valueOf(page));
		data.put("records", String.valueOf(all.size()));
		data.put("rows", String.valueOf(rows));
		data.put("sidx", "");
		data.put("sord", "");
		data.put("total", String.valueOf((all.size() + rows - 1) / rows));
		data.put("data", all.subList(from, to));
		return data;
	}

	public static void main(String[] args) throws Exception {
		StubServer server = args.length > 0 ? new StubServer().start(Integer.parseInt(args[0])) : new StubServer().start();
		System.out.println("server stand-in listening on 127.0.0.1:" + server.http.getAddress().getPort());
	}
}
