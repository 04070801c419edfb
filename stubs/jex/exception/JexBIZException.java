/* Stand-in for the framework class jex.exception.JexBIZException, which is not in this repository. */
package jex.exception;

import jex.data.JexDataList;
import jex.sys.JexErrorManager;
import jex.util.JexDomainUtil;

public class JexBIZException extends Exception implements IJexExceptionInfo {
	private static final long serialVersionUID = 1L;
	private final String _strCode;

	public JexBIZException(String code, String[] args) {
		super(JexErrorManager.parseMessage(null, args));
		_strCode = code;
	}

	public JexBIZException(JexDataList list) {
		super(JexDomainUtil.getErrorMessage(list));
		_strCode = JexDomainUtil.getErrorCode(list);
	}

	public String getCode() {
		return _strCode;
	}
}
