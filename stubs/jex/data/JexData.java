/* Stand-in for the framework class jex.data.JexData, which is not in this repository. */
package jex.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every data object. The connection marks a failed call with the attributes
 * _ERROR_CODE_, _ERROR_MSG_ and ERROR_THROWABLE_.
 */
public class JexData {
	private final Map<String, String> _mapAttr = new HashMap<String, String>();

	public String getAttribute(String name) {
		return _mapAttr.get(name);
	}

	public void setAttribute(String name, String value) {
		_mapAttr.put(name, value);
	}
}
