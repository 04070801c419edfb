/* Stand-in for the framework class jex.util.JexDomainUtil, which is not in this repository. */
package jex.util;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONValue;

import jex.data.JexData;
import jex.data.item.JexIDODataItem;

/**
 * Helpers for the domain classes: item parsing, accessor lookup and the error attributes of a
 * result (a JexDataList is a JexData, so these cover lists too).
 */
public class JexDomainUtil {
	/**
	 * Reads an item from {"name":…,"type_ido":…,…}; other keys are ignored.
	 */
	public static JexIDODataItem parseIDODataItem(String json) {
		Object obj = JSONValue.parse(json);
		if (!(obj instanceof Map)) return null;
		Map<?, ?> map = (Map<?, ?>) obj;
		return new JexIDODataItem((String) map.get("name"), (String) map.get("type_ido"));
	}

	/**
	 * Maps each item name to the accessors of its stem: PRJ_ID gives getPrjId and setPrjId.
	 */
	public static Map<String, JexMethodInfo> loadMethodInfo(JexIDODataItem[] items, Class<?> clazz) {
		Map<String, JexMethodInfo> result = new HashMap<String, JexMethodInfo>();
		if (items == null) return result;
		for (JexIDODataItem item : items) {
			if (item == null || item.getName() == null) continue;
			String stem = toStem(item.getName());
			result.put(item.getName(), new JexMethodInfo(findMethod(clazz, "get" + stem, 0), findMethod(clazz, "set" + stem, 1)));
		}
		return result;
	}

	public static boolean isError(JexData data) {
		if (data == null) return true;
		String code = data.getAttribute("_ERROR_CODE_");
		return (code != null && code.trim().length() > 0) || data.getAttribute("ERROR_THROWABLE_") != null;
	}

	public static String getErrorCode(JexData data) {
		return data == null ? null : data.getAttribute("_ERROR_CODE_");
	}

	public static String getErrorMessage(JexData data) {
		return data == null ? null : data.getAttribute("_ERROR_MSG_");
	}

	private static String toStem(String name) {
		StringBuilder sb = new StringBuilder();
		for (String part : name.split("_")) {
			if (part.length() == 0) continue;
			sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1).toLowerCase());
		}
		return sb.toString();
	}

	private static Method findMethod(Class<?> clazz, String name, int paramCount) {
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(name) && m.getParameterCount() == paramCount) return m;
			}
		}
		return null;
	}
}
