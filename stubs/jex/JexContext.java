/* Stand-in for the framework class jex.JexContext, which is not in this repository: a per-thread context that nothing sets here. */
package jex;

import jex.enums.JexLANG;

public class JexContext {
	private static final ThreadLocal<JexContext> _context = new ThreadLocal<JexContext>();

	public static JexContext getJexContext(boolean create) {
		return _context.get();
	}

	public Object getJexResourceManager() {
		return null;
	}

	public JexLANG getLang() {
		return JexLANG.KR;
	}
}
