/* Stand-in for the framework class jex.util.JexMethodInfo, which is not in this repository. */
package jex.util;

import java.lang.reflect.Method;

/**
 * The getter and setter of one item; either may be null when the class lacks it.
 */
public class JexMethodInfo {
	private final Method _getter;
	private final Method _setter;

	public JexMethodInfo(Method getter, Method setter) {
		_getter = getter;
		_setter = setter;
	}

	public Method getGetter() {
		return _getter;
	}

	public Method getSetter() {
		return _setter;
	}
}
