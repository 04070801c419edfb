/* Stand-in for the framework class jex.JexContextManager, which is not in this repository: a JVM shutdown hook destroys the context. */
package jex;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JexContextManager {
	private static final List<IJexContextListener> _listeners = new CopyOnWriteArrayList<IJexContextListener>();
	static {
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			for (IJexContextListener listener : _listeners) {
				listener.contextDestroyed();
			}
		}));
	}

	public static void addJexContextListener(IJexContextListener listener) {
		_listeners.add(listener);
	}
}
