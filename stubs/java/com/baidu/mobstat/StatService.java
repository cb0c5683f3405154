// Stand-in for Baidu mobstat's StatService: onEvent is a no-op (no statistics are sent).
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onEvent(Context context, String eventId, String label, int count) {
	}
}
