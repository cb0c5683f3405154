/*
 * Sends HTTP POST requests through an Apache DefaultHttpClient and keeps one session cookie value
 * in a static field shared by all instances. Each request attaches the stored session id as a
 * Cookie header. After a 200 response, the client's cookie store is scanned for that cookie, and
 * its value replaces sessionId so the next request from any instance reuses it. Both methods
 * return the response body as a string, or null on a non-200 status or any exception.
 */
package com.solvilix.mclient.net2;

import com.solvilix.mclient.AppGlobals;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class SessionHttpClient {

	/**
	 * The request, entity, response and body are instance fields overwritten on every call, so one
	 * instance must not run two requests at once.
	 */
	private HttpPost post;
	private HttpGet get;
	private HttpEntity entity;
	private HttpResponse response;

	private String body = null;
	private DefaultHttpClient client = null;

	/*Cookie待封装的数据*/
	public static String sessionId = null;
	
	public SessionHttpClient() {
		client = new DefaultHttpClient();
		// The connect timeout is 10 seconds and the read timeout 30 seconds, both given in
		// milliseconds.
		client.getParams().setParameter("http.connection.timeout", 10000); //设置超时时间 
		client.getParams().setParameter("http.socket.timeout", 30000); //设置超时时间

		// A proxy is set only when AppGlobals.text is non-blank, using it as the host and
		// AppGlobals.count as the port.
		if (StringUtils.isNotBlank(AppGlobals.text)) {
			HttpHost proxy = new HttpHost(AppGlobals.text, AppGlobals.count);
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}
	}

	public String postForm(String url, Map<String, String> paramsMap) {

		// Resetting body here keeps a previous call's result from being returned when this request
		// fails or gets a non-200 status.
		post = new HttpPost(url);
		body = null;

		// 增加 post 参数
		if (paramsMap != null && paramsMap.size() > 0) {
			// Map entries become form pairs in the map's iteration order, encoded as UTF-8; a null
			// or empty map sends the POST with no body.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			for (Entry<String, String> param : paramsMap.entrySet()) {
				NameValuePair pair = new BasicNameValuePair(param.getKey(), param.getValue());
				params.add(pair);
			}

			try {
				entity = new UrlEncodedFormEntity(params, "utf-8");
				post.setEntity(entity);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		if (sessionId != null) {
			post.setHeader("Cookie", "JMSSESIONID=" + sessionId);
		}

		try {
			response = client.execute(post);
			// Only a 200 status reads the body and refreshes the session id; any other status
			// leaves body null and keeps the old sessionId.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				body = EntityUtils.toString(response.getEntity());

				List<Cookie> cookies = client.getCookieStore().getCookies();
				for (int i = 0; i < cookies.size(); i++) {
					if ("JMSSESIONID".equals(cookies.get(i).getName())) {
						SessionHttpClient.sessionId = cookies.get(i).getValue();
						break;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Closes the response stream whatever happened above; any failure while closing is
			// ignored.
			try {
				response.getEntity().getContent().close();
			} catch (Exception e) {
				// 关闭失败时忽略
			}
		}
		return body;
	}

	/**
	 * Follows the same flow as postForm but sends no form parameters, only the session cookie.
	 */
	public String postUrl(String url) {

		post = new HttpPost(url);
		body = null;

		if (sessionId != null) {
			post.setHeader("Cookie", "JMSSESIONID=" + sessionId);
		}

		try {
			response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				body = EntityUtils.toString(response.getEntity());

				List<Cookie> cookies = client.getCookieStore().getCookies();
				for (int i = 0; i < cookies.size(); i++) {
					if ("JMSSESIONID".equals(cookies.get(i).getName())) {
						SessionHttpClient.sessionId = cookies.get(i).getValue();
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				response.getEntity().getContent().close();
			} catch (Exception e) {
				// 关闭失败时忽略
			}
		}
		return body;
	}
}
