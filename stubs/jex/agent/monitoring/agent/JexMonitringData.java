/* Stand-in for the framework class jex.agent.monitoring.agent.JexMonitringData, which is not in this repository. */
package jex.agent.monitoring.agent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named monitoring pools; the BOXMONT pool is project id -> box id -> {CPU, DISK, TMEM, FMEM}.
 */
public class JexMonitringData {
	private static final JexMonitringData _instance = new JexMonitringData();

	private final Map<String, Map<String, Map<String, Object>>> _pools = new ConcurrentHashMap<String, Map<String, Map<String, Object>>>();

	private JexMonitringData() {
	}

	public static JexMonitringData getInstance() {
		return _instance;
	}

	/**
	 * The live pool of that name, made on first use.
	 */
	public Map<String, Map<String, Object>> getPool(String name) {
		return _pools.computeIfAbsent(name, k -> new ConcurrentHashMap<String, Map<String, Object>>());
	}
}
