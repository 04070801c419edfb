/* Stand-in for the framework class jex.json.JSONObject, which is not in this repository. */
package jex.json;

import java.util.List;
import java.util.Map;

import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * A raw json-simple map; parsed text nests JSONObject and JSONArray.
 */
@SuppressWarnings({ "rawtypes", "unchecked", "serial" })
public class JSONObject extends org.json.simple.JSONObject {
	private static final ContainerFactory FACTORY = new ContainerFactory() {
		public Map createObjectContainer() {
			return new JSONObject();
		}

		public List creatArrayContainer() {
			return new JSONArray();
		}
	};

	/**
	 * Parses object text; null or blank text gives an empty object.
	 */
	public static JSONObject fromObject(String text) {
		if (text == null || text.trim().isEmpty()) {
			return new JSONObject();
		}
		Object obj = parse(text);
		if (!(obj instanceof JSONObject)) {
			throw new IllegalArgumentException("not a JSON object: " + text);
		}
		return (JSONObject) obj;
	}

	/**
	 * Parses array text; null or blank text gives null.
	 */
	public static JSONArray fromArray(String text) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		Object obj = parse(text);
		if (!(obj instanceof JSONArray)) {
			throw new IllegalArgumentException("not a JSON array: " + text);
		}
		return (JSONArray) obj;
	}

	private static Object parse(String text) {
		try {
			return new JSONParser().parse(text, FACTORY);
		} catch (ParseException e) {
			throw new IllegalArgumentException("bad JSON text: " + text, e);
		}
	}

	/**
	 * A char is kept as a one-letter string, so the text stays JSON.
	 */
	public Object put(Object key, Object value) {
		return super.put(key, value instanceof Character ? value.toString() : value);
	}

	/**
	 * Null when missing or null, String.valueOf otherwise.
	 */
	public String getString(String key) {
		Object value = get(key);
		return value == null ? null : String.valueOf(value);
	}

	/**
	 * Null when missing or not a list; a plain list is copied into a JSONArray.
	 */
	public JSONArray getJSONArray(String key) {
		Object value = get(key);
		if (value instanceof JSONArray) {
			return (JSONArray) value;
		}
		if (value instanceof List) {
			JSONArray array = new JSONArray();
			array.addAll((List) value);
			return array;
		}
		return null;
	}
}
