package com.liux.app.util;

/**
 * String checks and conversions.
 */
public class StringUtils {

	/**
	 * Whitespace-only text counts as empty.
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** The number in s, or def when s holds none. */
	public static int parseInt(String s, int def) {
		try {
			// " 42 " gives 42. Null, "4.2" or a number beyond the int range throws, and the method
			// gives def.
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}
}
