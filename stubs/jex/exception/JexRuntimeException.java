/* Stand-in for the framework class jex.exception.JexRuntimeException, which is not in this repository. */
package jex.exception;

import jex.sys.JexErrorManager;

public class JexRuntimeException extends RuntimeException implements IJexExceptionInfo {
	private static final long serialVersionUID = 1L;
	private final String _strCode;

	public JexRuntimeException(String code, String[] args) {
		super(JexErrorManager.parseMessage(null, args));
		_strCode = code;
	}

	public String getCode() {
		return _strCode;
	}
}
