/*
 * Delegates to TextJoiner.join, so parts are concatenated with no separator.
 */
package com.solvilix.mclient.utils;

/**
 * 连接字符串, 同 TextJoiner.
 */
public class StringUtils3 {

	public static String join(String[] parts) {
		return TextJoiner.join(parts);
	}
}
