/* Stand-in for the framework class jex.data.ido.JexCountIDOData, which is not in this repository. */
package jex.data.ido;

import java.lang.reflect.Method;

import jex.data.item.JexIDODataItem;
import jex.util.JexMethodInfo;

/**
 * The output of an insert or update. It has no items.
 */
public abstract class JexCountIDOData extends JexIDOOutputData {
	public JexMethodInfo get_MethodInfo(String name) {
		return null;
	}

	public JexIDODataItem[] get_JexDataItems() {
		return new JexIDODataItem[0];
	}

	public void invokeValue(Object target, Method method, Object... value) throws Exception {
		method.invoke(target, value);
	}
}
