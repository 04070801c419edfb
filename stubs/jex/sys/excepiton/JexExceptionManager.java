/* Stand-in for the framework class jex.sys.excepiton.JexExceptionManager, which is not in this repository. */
package jex.sys.excepiton;

public class JexExceptionManager {
	public static Throwable getOriginalException(Throwable t) {
		while (t != null && t.getCause() != null && t.getCause() != t) {
			t = t.getCause();
		}
		return t;
	}
}
