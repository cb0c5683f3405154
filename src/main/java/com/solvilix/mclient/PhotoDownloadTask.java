/*
 * Thread that downloads the borrower photo, scales it to a size-by-size square and posts it to the
 * UI thread through PhotoSetTask. Any exception is printed and ends the thread without touching
 * the screen, and the connection is disconnected in finally.
 */
package com.solvilix.mclient;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.net.HttpURLConnection;
import java.net.URL;

class PhotoDownloadTask extends Thread
{
    final DebtPublishDetailHandler owner;
    private final String url;
    private final int size;
    
    PhotoDownloadTask(DebtPublishDetailHandler debtpublishdetailhandler, String s, int i)
    {
        owner = debtpublishdetailhandler;
        url = s;
        size = i;
    }

    @Override
    public void run()
    {
        HttpURLConnection httpurlconnection = null;
        try {
            httpurlconnection = (HttpURLConnection)(new URL(url)).openConnection();
            // 0x2710 is 10000, so the read and the connect each time out after ten seconds.
            httpurlconnection.setReadTimeout(0x2710);
            httpurlconnection.setConnectTimeout(0x2710);
            httpurlconnection.connect();
            // Any status other than 200 skips the image, and the icon stays as it was.
            if(httpurlconnection.getResponseCode() == 200){
            	Bitmap bitpap = BitmapFactory.decodeStream(httpurlconnection.getInputStream());
            	int i = bitpap.getWidth();
             	int j = bitpap.getHeight();
             	// scale the photo to a size x size square
             	Matrix matrix = new Matrix();
             	// Each axis is scaled on its own. Example: a 200x100 photo with size 130 scales by
             	// 0.65 and 1.3 and comes out 130x130, so the aspect ratio is not kept.
             	matrix.setScale((float)size / (float)i , (float)size / (float)j);
             	Bitmap bitmap = Bitmap.createBitmap(bitpap, 0, 0, i, j, matrix, true);
             	owner.activity.runOnUiThread(new PhotoSetTask(this,bitmap));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            httpurlconnection.disconnect();
        }
    }
}
