/*
 * Static string tests, plus one instance method that builds a non-cancelable loading dialog in
 * code, without a layout file; getInstance lazily creates the single shared instance to call it
 * on.
 */
package com.solvilix.mclient.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 字符串判断与加载对话框.
 */
public class StringUtils2 {

	private static StringUtils2 instance;

	public static StringUtils2 getInstance() {
		if (instance == null) {
			instance = new StringUtils2();
		}
		return instance;
	}

	public static boolean isNotEmpty(String s) {
		// Trim is used only for the length test, so "  " counts as empty; the exact text "null"
		// also counts as empty, but " null " does not, since equals sees the untrimmed string.
		return s != null && s.trim().length() > 0 && !"null".equals(s);
	}

	public static boolean isValid(String s) {
		return isNotEmpty(s);
	}

	/**
	 * 加载中对话框: 转圈与提示文字, 不可取消.
	 */
	public Dialog createLoadingDialog(Context context, String message) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		int padding = DensityUtils.dip2px(context, 20);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(message);
		layout.addView(text);
		Dialog dialog = new Dialog(context);
		// The window feature must be requested before setContentView, or the framework throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(layout);
		return dialog;
	}
}
