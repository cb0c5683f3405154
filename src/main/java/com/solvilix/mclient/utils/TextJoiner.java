/*
 * Concatenates parts in order with no separator; a null element appends "null".
 */
package com.solvilix.mclient.utils;

/**
 * 把几段文字依次连成一个字符串.
 */
public class TextJoiner {

	public static String join(String[] parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			sb.append(part);
		}
		return sb.toString();
	}
}
