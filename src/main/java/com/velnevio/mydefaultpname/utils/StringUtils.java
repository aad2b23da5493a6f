package com.velnevio.mydefaultpname.utils;

public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * Null and "" are empty; " " is not.
	 */
	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence s) {
		return !isEmpty(s);
	}

	public static String valueOrDefault(String value, String defaultValue) {
		return isNotEmpty(value) ? value : defaultValue;
	}

	/** "1", "true" and "yes" are true, whatever their case. */
	public static boolean isTrue(String s) {
		return s != null && (s.equals("1") || s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes"));
	}

	/** A setting of the server that is given and not "0". */
	public static boolean isSet(String s) {
		// Only exactly "0" is unset, so "00" and " 0" count as set.
		return isNotEmpty(s) && !s.equals("0");
	}

	/** The first text when it isn't empty, else the second, else "". */
	public static String firstNonEmpty(String first, String second) {
		// A null or empty first text falls to the second. A null second gives "".
		return isNotEmpty(first) ? first : second == null ? "" : second;
	}
}
