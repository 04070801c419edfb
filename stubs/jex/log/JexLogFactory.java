/* Stand-in for the framework class jex.log.JexLogFactory, which is not in this repository. */
package jex.log;

import java.util.logging.Logger;

public class JexLogFactory {
	public static JexLogger getLogger(Class<?> clazz) {
		return new JexLogger(Logger.getLogger(clazz.getName()));
	}

	public static JexLogger getLogger(String name, Class<?> clazz) {
		return new JexLogger(Logger.getLogger(name + "." + clazz.getName()));
	}

	public static JexLogger getLogger(String name, Class<?> clazz, boolean useParentHandlers) {
		Logger logger = Logger.getLogger(name + "." + clazz.getName());
		logger.setUseParentHandlers(useParentHandlers);
		return new JexLogger(logger);
	}
}
