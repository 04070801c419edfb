package jex.agent.batch.manager.project.group;

import jex.util.DateTime;
import jex.util.seq.impl.JexMemorySeq;

/**
 * <pre>
 * 서버그룹의 수신관련 Message 저장용 클래스.
 * </pre>
 */
public class JexGroupMessage
{
    /**
     * One sequence shared by all messages in the class, so each new message takes the next value.
     */
    private static final JexMemorySeq _seq = new JexMemorySeq("msgUuid", "", 4, -1, 1, null);

    /** 메시지 전송객체의 UUID */
    private String _strMsgUUId = new StringBuilder(String.valueOf(DateTime.getInstance().getDate("YYYYMMDDHH24MISS")))
        .append(_seq.getSeqFormat()).toString();

    /** log message */
    private String _strMsg = null;

    /** 에러 message 유무. false 일경우 일반 message */
    private boolean _bErrorMsg = true;

    /** message time */
    private long _lTime = System.currentTimeMillis();

    /**
     * Constuctor.
     * @param msg 수신받은 message
     * @param errorMsg 에러 message 유무
     */
    public JexGroupMessage(String msg, boolean errorMsg)
    {
        _strMsg = msg;
        // Always overrides the field's default of true.
        _bErrorMsg = errorMsg;
    }

    /**
     * 메시지 전송객체의 UUID
     * @return 전송객체의 UUID
     */
    public String getUUId()
    {
        return _strMsgUUId;
    }

    /**
     * 수신받은 message
     * @return message
     */
    public String getMessage()
    {
        return _strMsg;
    }

    /**
     * 수신받은 message의 종류
     *  true : 에러메시지
     *  false : 일반 메시지
     * @return 에러 message여부
     */
    public boolean isError()
    {
        return _bErrorMsg;
    }

    /**
     * message time
     * @return message time
     */
    public long getCreateTime()
    {
        return _lTime;
    }
}
