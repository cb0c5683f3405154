/*
 * Downloads the image at the activity's avatarUrl on a background thread, scales it to a
 * size-by-size bitmap and hands it to BitmapSetRunnable on the UI thread.
 */
package com.solvilix.mclient.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 图片加载线程
class ImageDownloadThread extends Thread {
	private final int size;
	private final ImageView imageView;
	final HomeHandler handler;

	ImageDownloadThread(HomeHandler homeHandler, int size, ImageView imageView) {
		this.handler = homeHandler;
		this.size = size;
		this.imageView = imageView;
	}

	public void run() {
		HttpURLConnection httpConn = null;
		try {
			URL url = new URL(handler.activity.avatarUrl);
			httpConn = (HttpURLConnection) url
					.openConnection();
			httpConn.setReadTimeout(10000);
			httpConn.setConnectTimeout(10000);
			httpConn.connect();
			int responseCode = httpConn.getResponseCode();
			// Only a 200 response is decoded; any other code ends the thread with the image
			// unchanged.
			if (responseCode == 200) {
				InputStream is = httpConn.getInputStream();
				Bitmap bmp = BitmapFactory.decodeStream(is);
				int width = bmp.getWidth();
				int height = bmp.getHeight();
				Matrix matrix = new Matrix();
				// Separate x and y scales stretch the image to a square: a 200x100 image with size
				// 100 scales by 0.5 and 1.0 to 100x100.
				matrix.setScale((float) size / width, (float) size / height);
				Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, width,
						height, matrix, true);

				handler.activity.runOnUiThread(new BitmapSetRunnable(this, imageView,
						resizedBitmap));
			}
		} catch (Exception e) {
			// Any failure is printed and dropped; the finally block still disconnects.
			e.printStackTrace();
		} finally {
			if (httpConn != null) {
				httpConn.disconnect();
			}
		}
	}
}
