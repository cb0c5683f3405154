/*
 * Runs on the UI thread for ImageDownloadThread, putting an already resized avatar into its
 * ImageView after passing it through HomeActivity.toCircleBitmap.
 */
package com.solvilix.mclient.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BitmapSetRunnable implements Runnable {

	private final Bitmap bitmap;
	private final ImageView imageView;
	final ImageDownloadThread loader;
	BitmapSetRunnable(ImageDownloadThread imageDownloadThread, ImageView imageView,
			Bitmap resizedBitmap) {
		this.loader = imageDownloadThread;
		this.imageView = imageView;
		this.bitmap= resizedBitmap;
	}
	@Override
	public void run() {
		imageView.setImageBitmap(HomeActivity.toCircleBitmap(bitmap));
	}	

}
