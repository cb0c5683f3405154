/*
 * Shows a short toast, building it directly when already on the main thread and otherwise posting
 * the same call to a Handler on the main looper.
 */
package com.solvilix.mclient.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示信息; 可在任意线程调用, 在主线程显示.
 */
public class ToastUtils {

	public static void show(final Context context, final String message) {
		// Toasts need a Looper thread, so background callers are routed through the main one.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showToast(Context context, String message) {
		show(context, message);
	}
}
