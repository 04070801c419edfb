/* Stand-in for the framework class jex.sys.JexSystem, which is not in this repository. */
package jex.sys;

import jex.data.JexData;
import jex.enums.JexLANG;

public class JexSystem {
	private static final JexSystem _instance = new JexSystem();
	private static final JexSystemClassManager _classManager = new JexSystemClassManager();

	public static JexSystem getInstance() {
		return _instance;
	}

	public static JexLANG getDefaultLang() {
		return JexLANG.KR;
	}

	/**
	 * The home folder: the system property jex.home, or the working folder.
	 */
	public static String getJexHome() {
		return System.getProperty("jex.home", System.getProperty("user.dir"));
	}

	public static boolean isDebugMode() {
		return "true".equalsIgnoreCase(JexSystemConfig.get("system", "debug"));
	}

	public static JexSystemClassManager getClassManager() {
		return _classManager;
	}

	public static JexData createJexData(String className) {
		try {
			return (JexData) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(className, e);
		}
	}
}
