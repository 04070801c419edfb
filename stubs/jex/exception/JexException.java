/* Stand-in for the framework class jex.exception.JexException, which is not in this repository. */
package jex.exception;

import jex.sys.JexErrorManager;

public class JexException extends Exception implements IJexExceptionInfo {
	private static final long serialVersionUID = 1L;
	private final String _strCode;

	public JexException(Throwable cause) {
		super(cause);
		_strCode = cause instanceof IJexExceptionInfo ? ((IJexExceptionInfo) cause).getCode() : null;
	}

	public JexException(String code, String[] args) {
		super(JexErrorManager.parseMessage(null, args));
		_strCode = code;
	}

	public String getCode() {
		return _strCode;
	}
}
