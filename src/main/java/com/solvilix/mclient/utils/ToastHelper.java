/*
 * Forwards to ToastUtils.show, which posts to the main thread when needed.
 */
package com.solvilix.mclient.utils;

import android.content.Context;

/**
 * 提示信息, 同 ToastUtils.
 */
public class ToastHelper {

	public static void show(Context context, String message) {
		ToastUtils.show(context, message);
	}
}
