/*
 * Downloads an image over HTTP on a background thread, scales it to a square of the given pixel
 * size and passes it to ImageSetRunnable on the UI thread of the handler's activity.
 */
package com.solvilix.mclient;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageLoadThread extends Thread {
        final InvestDetailHandler handler;
        private final String url;
		private final int size;

        ImageLoadThread(InvestDetailHandler handler, String url, int size) {
            this.handler = handler;
            this.url = url;
			this.size = size;
        }

        public void run() {
        	HttpURLConnection conn=null;
			try {
				URL queryUrl = new URL(url);
			    conn = (HttpURLConnection) queryUrl.openConnection();
			    // Both timeouts are ten seconds, given in milliseconds.
			    conn.setReadTimeout(10 * 1000);
			    conn.setConnectTimeout(10 * 1000);
				conn.connect();
				// Any status other than 200 leaves the icon unchanged, and exceptions are only
				// printed.
				if (conn.getResponseCode() == 200) {
					InputStream is = conn.getInputStream();
					Bitmap image = BitmapFactory.decodeStream(is);
					int dw = image.getWidth();
					int dh = image.getHeight();
					Matrix matrix = new Matrix();
					// Width and height are scaled separately, so the aspect ratio is not kept; for
					// example, a 200x100 image with size 130 scales by 0.65 and 1.3.
					float scaleWidth=((float)size/dw);
					float scaleHeight=((float)size/dh);
					matrix.setScale(scaleWidth, scaleHeight);
					Bitmap newBitmap=Bitmap.createBitmap(image, 0, 0, dw, dh, matrix, true);
					this.handler.activity.runOnUiThread(new ImageSetRunnable(this,newBitmap));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				conn.disconnect();
			}
        }
    }
