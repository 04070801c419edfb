/* Stand-in for the framework class jex.resource.cci.JexSystemConnectionManager, which is not in this repository. */
package jex.resource.cci;

public class JexSystemConnectionManager {
	/**
	 * A new connection to the target BIZ_DB.
	 */
	public static JexConnection createSystemConnection() {
		return new JexConnectionImpl("BIZ_DB");
	}
}
