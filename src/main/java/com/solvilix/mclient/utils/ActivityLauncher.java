/*
 * Opens an activity by delegating to ActivityNavigator.open.
 */
package com.solvilix.mclient.utils;

import android.content.Context;

/**
 * 页面跳转, 同 ActivityNavigator.
 */
public class ActivityLauncher {

	public static void start(Context context, Class<?> cls) {
		ActivityNavigator.open(context, cls);
	}
}
