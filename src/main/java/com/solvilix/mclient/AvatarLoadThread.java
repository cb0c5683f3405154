/*
 * Downloads an image on its own thread and scales it to a size-by-size bitmap. It then posts the
 * result through AvatarSetTask, which turns it into a circle in the avatar view. Any exception is
 * printed, and the avatar keeps its current image.
 */
package com.solvilix.mclient;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.net.HttpURLConnection;
import java.net.URL;

class AvatarLoadThread extends Thread {
	final MyAccount account;
	/**
	 * Target edge in pixels. Width and height scale independently, so a non-square image is
	 * stretched to a square.
	 */
	private final int size;
	private final String url;

	AvatarLoadThread(MyAccount myaccount, String s, int i) {
		super();
		account = myaccount;
		url = s;
		size = i;
	}

	public void run() {
		HttpURLConnection httpurlconnection = null;
		try {
			httpurlconnection = (HttpURLConnection) (new URL(url)).openConnection();
			httpurlconnection.setReadTimeout(10000);
			httpurlconnection.setConnectTimeout(10000);
			httpurlconnection.connect();

			// Only HTTP 200 produces an image; any other response code ends the thread without
			// touching the view.
			if (httpurlconnection.getResponseCode() == 200) {
				Bitmap bitmap = BitmapFactory.decodeStream(httpurlconnection.getInputStream());

				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				Matrix mt = new Matrix();
				// Example: a 200x100 image with size 100 gives scaleW 0.5 and scaleH 1.0,
				// producing a 100x100 bitmap.
				float scaleW = ((float) size) / (float) width;
				float scaleH = ((float) size) / (float) height;

				mt.setScale(scaleW, scaleH);
				Bitmap newbit = Bitmap.createBitmap(bitmap, 0, 0, width, height, mt, true);
				account.runOnUiThread(new AvatarSetTask(this, newbit));
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			// the connection is still null when the URL could not be opened
			if (httpurlconnection != null) {
				httpurlconnection.disconnect();
			}
		}
	}

}
