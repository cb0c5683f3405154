// Stand-in for xUtils' HttpUtils: download(url, target, callback) fetches url with
// HttpURLConnection on a background thread into the file target, and reports progress
// (onLoading), then onSuccess(ResponseInfo<File>) or onFailure(HttpException, String), on the
// main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * This stub returns nothing, unlike xUtils, whose download returns an HttpHandler that the
	 * caller can use to cancel the transfer; here, once started, the download thread runs to
	 * success or failure.
	 */
	public void download(final String url, final String target, final RequestCallBack<File> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File file = new File(target);
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(30000);
					int code = conn.getResponseCode();
					if (code / 100 != 2) {
						throw new IOException("HTTP " + code + " for " + url);
					}
					final long total = conn.getContentLengthLong();
					long current = 0;
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
							current += n;
							// Progress only when the length is known: the callers divide by total.
							if (total > 0) {
								final long done = current;
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										callback.onLoading(total, done, false);
									}
								});
							}
						}
					} finally {
						out.close();
						in.close();
					}
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(new ResponseInfo<File>(file));
						}
					});
				} catch (final IOException e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
						}
					});
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}
}
