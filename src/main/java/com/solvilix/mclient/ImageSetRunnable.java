/*
 * Sets a downloaded bitmap on the activity's tender status icon. It must run on the UI thread, so
 * ImageLoadThread posts it with runOnUiThread.
 */
package com.solvilix.mclient;

import android.graphics.Bitmap;

class ImageSetRunnable implements Runnable {
        final ImageLoadThread task;
		private final Bitmap bitmap;
 
        ImageSetRunnable(ImageLoadThread task, Bitmap bitmap) {
            this.task = task;
            this.bitmap = bitmap;
        }

        public void run() {
			//simply set bitmap to your imageview....             
	        task.handler.activity.investStatusIcon.setImageBitmap(bitmap);
        }
    }
