/*
 * Downloads an image over HTTP and stretches it to a square of the given size. createScaledBitmap
 * uses 5-second connect and read timeouts and decodes only on status 200. On any other status, or
 * on any exception (printed, not thrown), it returns null.
 */
package com.solvilix.mclient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片加载类，加载网络图片
 */
public class BitmapLoader
{

    private Context context;

    public BitmapLoader(Context context)
    {
        this.context = context;
    }

    public Bitmap createScaledBitmap(String imageUrl, int bitmapSize)
    {
        Bitmap returnBitmap = null;
        HttpURLConnection conn = null;
        try
        {
            URL myFileUrl = new URL(imageUrl);
            conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setReadTimeout(5000);// 设定读取超时
            conn.setConnectTimeout(5000);// 设定连接超时
            conn.connect();
            if (conn.getResponseCode() == 200)
            {
                InputStream is = conn.getInputStream();
                // decodeStream returns null for data it cannot decode; getWidth then throws, and
                // the catch leaves the result null.
                Bitmap original = BitmapFactory.decodeStream(is);
                // 处理图片
                int bitmapWidth = original.getWidth();
                int bitmapHeight = original.getHeight();
                Matrix matrix = new Matrix();
                // The x and y factors are separate, so aspect ratio is not kept: a 200×100 image
                // with bitmapSize 50 scales by 0.25 and 0.5 to give 50×50.
                matrix.setScale((float) bitmapSize / bitmapWidth, (float) bitmapSize / bitmapHeight);
                returnBitmap = Bitmap.createBitmap(original, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            if (conn != null)
            {
                conn.disconnect();
            }
        }
        return returnBitmap;
    }

}
