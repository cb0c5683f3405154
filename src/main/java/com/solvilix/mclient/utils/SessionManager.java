/*
 * Keeps one private preferences file: savePattern writes the serialized cell list,
 * hasGesturePassword and isGesturePasswordSet test only that the key exists, and checkPattern
 * serializes the candidate the same way and compares the two strings.
 */
package com.solvilix.mclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvilix.mclient.view.LockPatternView;

import java.util.List;

/**
 * 手势密码: 保存、是否已设置、校验. 图案按格子序号 (行*3+列) 存在 SharedPreferences 里.
 */
public class SessionManager {

	private static final String PREFS = "gesture";
	private static final String KEY_PATTERN = "pattern";

	private final SharedPreferences preferences;

	public SessionManager(Context context) {
		preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public boolean hasGesturePassword() {
		return preferences.getString(KEY_PATTERN, null) != null;
	}

	public boolean isGesturePasswordSet() {
		return hasGesturePassword();
	}

	public void savePattern(List<LockPatternView.Cell> pattern) {
		// commit() writes synchronously before returning, so a checkPattern right after sees the
		// new value.
		preferences.edit().putString(KEY_PATTERN, LockPatternView.patternToString(pattern)).commit();
	}

	public boolean checkPattern(List<LockPatternView.Cell> pattern) {
		String saved = preferences.getString(KEY_PATTERN, null);
		// False when nothing is saved or the candidate is null; e.g. cells (0,0),(1,1),(2,2)
		// serialize to "048" and match only a saved "048".
		return saved != null && pattern != null && saved.equals(LockPatternView.patternToString(pattern));
	}
}
