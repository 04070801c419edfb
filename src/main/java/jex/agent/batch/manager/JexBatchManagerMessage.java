/*
 * Carries a batch manager result as an error flag, a code, a text looked up from the code, and an
 * optional extra message.
 */
package jex.agent.batch.manager;

import jex.batch.common.msg.JexBatchMessage;

public class JexBatchManagerMessage {
	private boolean _bIsError = false;
	private String _strErrorCode = null;
	private String _strErrorMsg = null;
	private String _strExtMessage = null;
	
	public JexBatchManagerMessage() {}
	public JexBatchManagerMessage(String code, String ... msg) {
		// The first character of the code sets the flag: "M100" is not an error, "E100" is.
		this(code.charAt(0) != 'M',code,  msg);
	}
	
	public JexBatchManagerMessage(boolean error, String code, String ... msg) {
		_bIsError = error;
		_strErrorCode = code;
		_strErrorMsg = JexBatchMessage.getMessage(code, msg);
	}
	
	public boolean isError() {
		return _bIsError;
	}
	
	public String getCode() {
		return _strErrorCode;
	}
	
	public String getMessage() {
		return _strErrorMsg;
	}
	
	public String getExtMessage() {
		return _strExtMessage;
	}
	
	public void setExeMessage(String s) {
		_strExtMessage = s;
	}
}
