/* Stand-in for the framework class jex.util.JexUtil, which is not in this repository. */
package jex.util;

import java.io.Closeable;

public class JexUtil {
	private JexUtil() {
	}

	/**
	 * A number, or the trimmed text as a whole number; def when neither.
	 */
	public static int toInt(Object value, int def) {
		return (int) toLong(value, def);
	}

	/**
	 * 0 for blank or non-numeric text.
	 */
	public static int toInt(String value) {
		return toInt(value, 0);
	}

	public static long toLong(Object value, long def) {
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		if (value == null) {
			return def;
		}
		try {
			return Long.parseLong(value.toString().trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static double toDouble(Object value, double def) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value == null) {
			return def;
		}
		try {
			return Double.parseDouble(value.toString().trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * Digits only, with an optional leading minus; blanks around are ignored.
	 */
	public static boolean isNumber(String value) {
		return value != null && value.trim().matches("-?[0-9]+");
	}

	/**
	 * Y, YES, TRUE, 1 or ON (any case) give true.
	 */
	public static boolean toBoolean(String value) {
		if (value == null) {
			return false;
		}
		String text = value.trim();
		return "Y".equalsIgnoreCase(text) || "YES".equalsIgnoreCase(text) || "TRUE".equalsIgnoreCase(text) || "1".equals(text) || "ON".equalsIgnoreCase(text);
	}

	/**
	 * Closes quietly; null is ignored.
	 */
	public static void close(Closeable target) {
		if (target == null) {
			return;
		}
		try {
			target.close();
		} catch (Exception e) {
			// ignored
		}
	}
}
