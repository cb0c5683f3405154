// Stand-in for umeng socialize's log helper h: a(tag, msg) writes a debug log line.
package com.umeng.socialize.utils;

import android.util.Log;

public class h {

	public static void a(String tag, String msg) {
		Log.d(tag, msg);
	}
}
