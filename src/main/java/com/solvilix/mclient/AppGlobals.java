/*
 * Holds process-wide static fields that any class can read or overwrite.
 */
package com.solvilix.mclient;

import android.content.Context;

public class AppGlobals {
	/** 全局引用Context */
	public static Context context;
	public static String text = "";
	public static int count = 0;
}
