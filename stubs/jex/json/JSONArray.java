/* Stand-in for the framework class jex.json.JSONArray, which is not in this repository. */
package jex.json;

import java.util.Map;

/**
 * A raw json-simple list.
 */
@SuppressWarnings("serial")
public class JSONArray extends org.json.simple.JSONArray {
	/**
	 * Null when the element is not a map; a plain map is copied into a JSONObject.
	 */
	@SuppressWarnings("unchecked")
	public JSONObject getJSONObject(int index) {
		Object value = get(index);
		if (value instanceof JSONObject) {
			return (JSONObject) value;
		}
		if (value instanceof Map) {
			JSONObject object = new JSONObject();
			object.putAll((Map<?, ?>) value);
			return object;
		}
		return null;
	}
}
