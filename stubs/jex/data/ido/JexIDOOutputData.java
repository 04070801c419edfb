/* Stand-in for the framework class jex.data.ido.JexIDOOutputData, which is not in this repository. */
package jex.data.ido;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.simple.JSONValue;

import jex.data.item.JexIDODataItem;
import jex.util.JexMethodInfo;

/**
 * The output of a call: one row of a select, or a count.
 */
public abstract class JexIDOOutputData extends JexIDOData {
	/**
	 * The items and their values as a JSON object.
	 */
	public String toJSONString() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (JexIDODataItem item : get_JexDataItems()) {
			JexMethodInfo info = get_MethodInfo(item.getName());
			Object value = null;
			try {
				if (info != null && info.getGetter() != null) value = info.getGetter().invoke(this);
			} catch (Exception e) {
				value = null;
			}
			map.put(item.getName(), value);
		}
		return JSONValue.toJSONString(map);
	}
}
