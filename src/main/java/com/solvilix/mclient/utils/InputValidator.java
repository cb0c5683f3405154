/*
 * Checks mobile numbers and e-mail addresses with compiled patterns. Null gives false and input is
 * trimmed first; the extra methods are aliases.
 */
package com.solvilix.mclient.utils;

import java.util.regex.Pattern;

/**
 * 手机号与邮箱格式校验.
 */
public class InputValidator {

	/**
	 * Eleven digits: 1, then 3–9, then nine more, so a number starting "12" or of ten digits
	 * fails.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isMobile(String s) {
		return s != null && MOBILE.matcher(s.trim()).matches();
	}

	public static boolean isMobileNumber(String s) {
		return isMobile(s);
	}

	public static boolean isValidMobile(String s) {
		return isMobile(s);
	}

	public static boolean isEmail(String s) {
		return s != null && EMAIL.matcher(s.trim()).matches();
	}

	public static boolean isValidMobileOrEmail(String s) {
		return isMobile(s) || isEmail(s);
	}

	public static boolean isPhoneOrEmail(String s) {
		return isValidMobileOrEmail(s);
	}
}
