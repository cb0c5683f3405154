/*
 * Puts the scaled bitmap into the avatar view after MyAccount.toCircleBitmap shapes it; it is
 * posted with runOnUiThread because it touches a view.
 */
package com.solvilix.mclient;

import android.graphics.Bitmap;

class AvatarSetTask implements Runnable {
	private final Bitmap bitmap;
	final AvatarLoadThread thread;

	AvatarSetTask(AvatarLoadThread avatarloadthread, Bitmap bitmap1) {
		thread = avatarloadthread;
		bitmap = bitmap1;
	}

	public void run() {
		thread.account.avatarImage.setImageBitmap(MyAccount.toCircleBitmap(bitmap));
	}
}
