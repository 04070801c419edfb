package jex.agent.batch.manager.project.group.box.agent;

import jex.batch.common.msg.JexBatchMessage;
import jex.util.DateTime;
import jex.util.seq.impl.JexMemorySeq;

public class JexBatchAgentMessage {
	private static final JexMemorySeq _seq = new JexMemorySeq("msgUuid","",4,-1,1,null);
	/**
	 * The id is the creation time as YYYYMMDDHH24MISS followed by the next value of the shared
	 * static sequence.
	 */
	private String _strMsgUUId = new StringBuilder(String.valueOf(DateTime.getInstance().getDate("YYYYMMDDHH24MISS"))).append(_seq.getSeqFormat()).toString();
	private String _strMsg = null;
	private String _strCode = null;
	private boolean _bErrorMsg = true;
	private long _lTime = System.currentTimeMillis();
	/**
	 * 설  명 : 생성자
	 * @param code
	 * @param msg
	 */
	public JexBatchAgentMessage(String code, String... msg){
		// A code starting with 'E' marks an error message, and any other first letter does not. An
		// empty code throws on charAt(0), and a null code throws NullPointerException.
		this(code.charAt(0) == 'E', code, msg);
	}
	/**
	 * 설  명 : 생성자
	 * @param error
	 * @param code
	 * @param msg
	 */
	public JexBatchAgentMessage(boolean error,String code,String... msg){
		_bErrorMsg = error;
		_strCode = code;
		_strMsg = JexBatchMessage.getMessage(code, msg);
	}
	/**
	 * 설  명 : 메세지 UUID
	 * @return
	 */
	public String getUUId(){
		return _strMsgUUId;
	}
	/**
	 * 설  명 : 메세지 코드
	 * @return
	 */
	public String getCode(){
		return _strCode;
	}
	/**
	 * 설  명 : 메세지
	 * @return
	 */
	public String getMessage(){
		return _strMsg;
	}
	/**
	 * 설  명 : 에러메세지 여부
	 * @return
	 */
	public boolean isError(){
		return _bErrorMsg;
	}
	/**
	 * 설  명 : 메세지 생성시간
	 * @return
	 */
	public long getCreateTime(){
		return _lTime;
	}
}
