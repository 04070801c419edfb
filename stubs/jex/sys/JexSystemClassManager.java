/* Stand-in for the framework class jex.sys.JexSystemClassManager, which is not in this repository. */
package jex.sys;

import jex.util.BusinessDateUtil;

public class JexSystemClassManager {
	private final BusinessDateUtil _businessDateUtil = new BusinessDateUtil();

	public static Class<?> getClass(String className) throws ClassNotFoundException {
		return Class.forName(className);
	}

	public BusinessDateUtil getBusinessDateUtil() {
		return _businessDateUtil;
	}
}
