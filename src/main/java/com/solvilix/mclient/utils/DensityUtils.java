/*
 * Converts dp to pixels, rounded to the nearest pixel; the other two methods forward to dip2px.
 */
package com.solvilix.mclient.utils;

import android.content.Context;

/**
 * dp 转 px.
 */
public class DensityUtils {

	public static int dip2px(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds: 3 dp at density 1.5 is 4.5 + 0.5 = 5.0, giving 5.
		return (int) (dp * scale + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}
}
