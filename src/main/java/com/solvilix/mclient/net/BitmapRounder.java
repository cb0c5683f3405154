/*
 * Cuts a square out of the source bitmap and masks it into a circle on a new transparent ARGB_8888
 * bitmap whose side is the source's shorter edge. A tall or square source keeps its top square,
 * while a wide source keeps its horizontally centred square.
 */
package com.solvilix.mclient.net;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 将图片裁剪为圆形
 */
public class BitmapRounder {
    /**
     *
     * @param bitmap Source bitmap
     * @return Rounded bitmap
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        float roundPx;
        float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
        if (w <= h) {
            // Integer division happens before the float widening, so an odd side such as 101 gives
            // a radius of 50.
            roundPx = w / 2;
            left = 0;
            top = 0;
            right = w;
            bottom = w;

            h = w;

            dst_left = 0;
            dst_top = 0;
            dst_right = w;
            dst_bottom = w;
        } else {
            roundPx = h / 2;

            // Worked example for w=100, h=60: clip=20, so src=(20,0,80,60) and dst=(0,0,60,60),
            // with a radius of 30.
            float clip = (w - h) / 2;
            left = clip;
            right = w - clip;
            top = 0;
            bottom = h;
            w = h;

            dst_left = 0;
            dst_top = 0;
            dst_right = h;
            dst_bottom = h;
        }

        Bitmap output = Bitmap.createBitmap(w,
                h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);
        final Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // Fills the new bitmap with fully transparent pixels, so everything outside the circle
        // stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // A corner radius of half the side turns the rounded rect into a full circle. It must be
        // drawn before the xfermode is set, because SRC_IN keeps source pixels only where this
        // circle already has alpha.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

}
