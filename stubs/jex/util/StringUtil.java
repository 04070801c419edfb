/* Stand-in for the framework class jex.util.StringUtil, which is not in this repository. */
package jex.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StringUtil {
	private StringUtil() {
	}

	/**
	 * Null, or text that is empty after trimming. Takes Object so any attribute value fits.
	 */
	public static boolean isBlank(Object value) {
		return value == null || value.toString().trim().isEmpty();
	}

	public static String null2void(String value) {
		return null2void(value, "");
	}

	public static String null2void(String value, String def) {
		return value == null ? def : value;
	}

	public static int toInt(Object value, int def) {
		return JexUtil.toInt(value, def);
	}

	/**
	 * The stack trace text; empty for null.
	 */
	public static String toString(Throwable t) {
		if (t == null) {
			return "";
		}
		StringWriter out = new StringWriter();
		t.printStackTrace(new PrintWriter(out, true));
		return out.toString();
	}
}
