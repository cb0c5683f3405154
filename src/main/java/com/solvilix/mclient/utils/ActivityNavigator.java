/*
 * Opens an activity class from any Context. open holds the logic, and the other static methods are
 * aliases that forward to it.
 */
package com.solvilix.mclient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转: 打开一个界面; 调用方自己决定是否 finish.
 */
public class ActivityNavigator {

	public static void open(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// Starting an activity from a non-Activity context such as an application context requires
		// FLAG_ACTIVITY_NEW_TASK, so it is added only in that case.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void startActivity(Context context, Class<?> cls) {
		open(context, cls);
	}

	public static void start(Context context, Class<?> cls) {
		open(context, cls);
	}

	public static void navigateTo(Context context, Class<?> cls) {
		open(context, cls);
	}

	public static void navigate(Context context, Class<?> cls) {
		open(context, cls);
	}

	public static void openActivity(Context context, Class<?> cls) {
		open(context, cls);
	}

	public static void go(Context context, Class<?> cls) {
		open(context, cls);
	}

	public static void launch(Context context, Class<?> cls) {
		open(context, cls);
	}
}
