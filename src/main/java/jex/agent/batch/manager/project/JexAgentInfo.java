/*
 * Tracks one agent inside a box: its id, current state with the time of the last change, the
 * channel used to reach it, restart flags, assigned group ids, the batches it is running, and two
 * bounded histories. One history holds state snapshots with the newest first; the other holds the
 * last ten messages with the newest last. Each history is a Vector edited under its own monitor
 * and then republished as a fresh array, so getters return a snapshot without locking. setState
 * adds a message, which is also handed to the data loader. restart sends a BC004 JSON request over
 * a new connection on the stored channel and, on success, sets the state to RESTART.
 */
package jex.agent.batch.manager.project;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

import jex.agent.JexAgentUtil;
import jex.agent.batch.manager.JexBatchManager;
import jex.agent.batch.manager.JexBatchManagerMessage;
import jex.agent.batch.manager.data.JexBatchInfo;
import jex.agent.batch.manager.ext.IJexBatchDataLoader;
import jex.agent.batch.manager.project.group.box.agent.JexBatchAgentMessage;
import jex.agent.batch.manager.project.group.box.agent.JexBatchAgentStateInfo;
import jex.agent.batch.manager.project.group.box.agent.JexGroupAgentInfo;
import jex.agent.server.JexAgentServerConnection;
import jex.batch.common.JexBatchAgentState;
import jex.batch.common.util.JexBatchUtil;
import jex.exception.JexException;
import jex.json.JSONObject;
import jex.log.JexLogFactory;
import jex.log.JexLogger;
import jex.resource.net.socket.nio.server.ext.JexNIOChannel;
import jex.sys.JexSystemConfig;
import jex.util.JexUtil;
import jex.util.StringUtil;

public class JexAgentInfo {
	/** Logger */
	private static final JexLogger	LOG	=	JexLogFactory.getLogger(JexGroupAgentInfo.class);

	private static final JexLogger	LOG_TEST	=	JexLogFactory.getLogger("batch_test", JexGroupAgentInfo.class);
	/** Id */
	private	String	_strId	=	null;
	/** state */
	private	JexBatchAgentState	_state	=	JexBatchAgentState.INIT;
	/**
	 * Starts at construction time, so an agent that never changes state reports its creation
	 * moment.
	 */
	private	long	_lLastStateTime	=	System.currentTimeMillis();
	/** 자동 재기동 여부 */
	private	boolean	_bAutoRestart	=	true;
	/** 원격 재기동 기능 여부 */
	private boolean _bRemoteRestart=true;
	/** Server State Info */
	private	JexBatchAgentStateInfo[]	_serverState	=	null;
	private	JexBatchAgentMessage[]	_serverMessage	=	null;
	/** Server State List */
	private	List<JexBatchAgentStateInfo>	_listServerState	=	new Vector<>();
	/** Server Message List */
	private	List<JexBatchAgentMessage>	_listServerMessages	=	new Vector<>();
	/** State Cnt */
	private	int	_nStateSize	=	600;

	private IJexBatchDataLoader _dataLoader=null;
	/** Box Info */
	private JexBoxInfo _boxInfo=null;
	/** Channel */
	private JexNIOChannel _channel=null;
	/** 작업 Lock */
	private ReentrantLock _lock	=new ReentrantLock(); 
	/* 그룹아이디 */
	private List<String> _groupList=null;
	/* 수행중인 배치 목록 */
	private List<JexBatchInfo> _runList=new Vector<>();
	
	/**
	 * 생성자
	 * 
	 * @param info
	 * @param id
	 * @param groupList
	 * @param dataLoader
	 * @param autorestart
	 */
	public JexAgentInfo(JexBoxInfo info, String id, List<String> groupList, IJexBatchDataLoader dataLoader, boolean autorestart) {
		_boxInfo		=	info;
		_strId			=	id;
		_bAutoRestart	=	autorestart;
		_groupList		=	groupList;
		_dataLoader		=	dataLoader;
		// The configured stateSize, with 600 given to JexUtil.toInt as the default, is floored at
		// 60: a setting of 30 becomes 60, while 1000 stays 1000.
		_nStateSize		=	Math.max(JexUtil.toInt(JexSystemConfig.get(JexBatchManager.KEY_JEX_BATCH,"stateSize"),600), 60);
	}

	/** lock
	 */
	public void lock(){
		// Every lock must be paired with unlock by the same thread. ReentrantLock lets that thread
		// nest calls, but it needs one unlock per lock.
		_lock.lock();
	}

	/** unlock
	 */
	public void unlock(){
		_lock.unlock();
	}
	/** 배치그룹ID 존재여부
	 * @param id
	 * @return
	 */
	public boolean hasBatchGroup(String id){
		// A null group list matches no id. Otherwise indexOf compares with equals.
		return _groupList==null?false:_groupList.indexOf(id)!=-1;
	}
	
	/** AgentInfo 정보 수정
	 * @param info
	 */
	public void updateInfo(JexAgentInfo info) {
		// Only the auto-restart flag and the group list are taken over. The group list is shared
		// by reference, not copied; state, channel, box, histories and run list stay as they were.
		_bAutoRestart 	= info.isAutoRestart();
		_groupList		= info._groupList;
	}
	/** Server State 정보 가져오기
	 * @return
	 */
	public JexBatchAgentStateInfo[] getJexBatchAgentStateInfo() {
		return _serverState;
	}
	/** Server State 정보 추가
	 * @param info
	 */
	public void addJexAgentStateInfo(JexBatchAgentStateInfo info) {
		// The newest entry goes to index 0, so trimming from the end drops the oldest. With a size
		// of 60 and 60 stored, the 61st add removes the last one. The array stays null until the
		// first add.
		synchronized (_listServerState) {
			_listServerState.add(0, info);
			while(_nStateSize<_listServerState.size()) {
				_listServerState.remove(_listServerState.size()-1);
			}
			JexBatchAgentStateInfo[]infos=new JexBatchAgentStateInfo[_listServerState.size()];
			_listServerState.toArray(infos);
			_serverState	=	infos;
		}
	}
	
	/** get Id
	 * @return
	 */
	public String getId() {
		return _strId;
	}

	/** State 설정
	 * @param state
	 * @param channel
	 */
	public void	setState(JexBatchAgentState state, JexNIOChannel channel) {
		// The channel is stored before the state change, so any connection created afterwards uses
		// it.
		_channel=channel;
		setState(state);
	}
	
	public void	setState(JexBatchAgentState state) {
		LOG_TEST.error("SATE :: "+state, new Exception());
		_state = state;
		_lLastStateTime	=	System.currentTimeMillis();
		boolean bError=false;
		// Only DISCONNECT and CLOSE produce an error-flagged message; every other state logs a
		// normal M0001.
		if(state==JexBatchAgentState.DISCONNECT||
				state==JexBatchAgentState.CLOSE) {
			bError=true;
		}
		// Requires a non-null box, since its id becomes the first message argument, followed by
		// the agent id and the state.
		addAgentMessage(new JexBatchAgentMessage(bError, "M0001", new String[] { getBoxInfo().getId(), getId(), state.toString() }));
	}

	/**
	 * @return the _channel
	 */
	protected JexNIOChannel getChannel() {
		return _channel;
	}

	/**
	 * @param 	msg
	 */
	public void	addAgentMessage(JexBatchAgentMessage msg){
		synchronized (_listServerMessages) {
			// Unlike the state history, messages are appended at the end and removed from index 0.
			// With a fixed cap of 10, the 11th message pushes out the oldest.
			_listServerMessages.add(msg);
			while(_listServerMessages.size()>10) {
				_listServerMessages.remove(0);
			}
			JexBatchAgentMessage[] msgs=new JexBatchAgentMessage[_listServerMessages.size()];
			_listServerMessages.toArray(msgs);
			_serverMessage	=	msgs;
		}
		// Loader failures are logged and swallowed, so the message stays in the local history even
		// if forwarding fails.
		if(_dataLoader!=null) {
			try {
				_dataLoader.addBatchAgentMessage(getBoxInfo().getId(), getId(), msg);
			} catch (Throwable t) {
				if(LOG.isError()) LOG.error(t);
			}
		}
	}

	/**
	 * @return
	 */
	public JexBatchAgentMessage[]	getJexBatchAgentMessage(){
		return _serverMessage;
	}
	
	/** 재기동여부 확인
	 * @return
	 */
	public boolean isAutoRestart() {
		return _bAutoRestart;
	}
	/** State 확인
	 * @return
	 */
	public JexBatchAgentState getState() {
		return _state;
	}

	/** Last State 시간
	 * @return
	 */
	public long getLastStateTime() {
		return _lLastStateTime;
	}

	protected void setBoxInfo(JexBoxInfo boxInfo) {
		_boxInfo=boxInfo;
	}
	public JexBoxInfo getBoxInfo() {
		return _boxInfo;
	}
	/**
	 * @return
	 * @throws JexException
	 */
	public JexAgentServerConnection createConnection() throws JexException {
		// Uses whatever channel the last two-argument setState stored; it is null if none was ever
		// given.
		return	JexAgentServerConnection.createConnection(getChannel());
	}
	
	/**
	 * 원격 재기동 기능지원 여부
	 * @return 원격 재기동 기능지원 여부
	 */
	public boolean isRemoteRestart(){
		return _bRemoteRestart;
	}
	
	/* 원격 재기동 기능지원 여부 설정
	 * @param b
	 */
	public void setRemoteRestart(boolean b){
		_bRemoteRestart=b;
	}
	
	/** AGENT 재기동
	 * @param force
	 * @return
	 */
	public JexBatchManagerMessage restart(boolean force) {
		// With remote restart disabled, E0007 is returned and the agent is never contacted.
		if(!isRemoteRestart())
			return new JexBatchManagerMessage("E0007", new String[]{"RemoteRestart=false"});
		JexBatchManagerMessage result=null;
		try {
			JSONObject request	=	JexAgentUtil.createJSON("JEXBATCH", "BC004",
					getBoxInfo().getId(), getId());
			request.put("FORCE_STP_YN", force);
			JSONObject response	=	send(request);
			// Only a non-error response sets RESTART and returns M0000. An error response gives
			// E0008 with the agent's code and message, and any thrown failure gives E0000.
			if(!JexBatchUtil.isError(response)) {
				// 에이전트 상태 업데이트
				setState(JexBatchAgentState.RESTART);
				result = new JexBatchManagerMessage("M0000");
			}
			else {
				result = new JexBatchManagerMessage("E0008", new String[]{JexBatchUtil.getErrorCode(response), JexBatchUtil.getErrorMessage(response)});
			}
		}
		catch(Throwable t) {
			if(LOG.isError()) LOG.error("리스타트 요청중 오류", t);
			result=new JexBatchManagerMessage("E0000", new String[]{StringUtil.toString(t)});
		}
		return result;
	}
	
	/**
	 * Agent 에 수행중인 배치 수를 리턴합니다.
	 * @return 에이전트의 수행중인 배치 수
	 */
	public int getRunBatchCount() {
		return _runList.size();
	}
	/**
	 * @return
	 */
	public List<JexBatchInfo> getExecuteList() {
		// Returns the live Vector itself, so changes made by the caller change getRunBatchCount
		// and the snapshots.
		return _runList;
	}
	
	/**
	 * @return
	 */
	public JexBatchInfo[] getJexBatchInfo() {
		try {
			// The copy is taken while holding the agent lock, so it is consistent with other code
			// that edits the list under lock().
			lock();
			return _runList.toArray(new JexBatchInfo[_runList.size()]);
		}
		finally {
			unlock();
		}
	}
	/**
	 * Agent 에게 JSON 요청전송 및 응답처리
	 * @param json
	 * @return response JSONObject
	 * @throws JexException
	 */
	@SuppressWarnings("resource")
	protected JSONObject send(JSONObject json) throws JexException {
		try {
			// Each request opens a new connection from the current channel.
			JexAgentServerConnection	con	=	createConnection();
			return	con.execute(json);
		}
		catch(JexException je) {
			// A JexException passes through unchanged and any other Throwable is wrapped, so
			// callers only ever see a JexException.
			throw je;
		}
		catch(Throwable t) {
			throw new JexException(t);
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder b=new StringBuilder();
		b.append("id[").append(getId()).append("] auto_restart[").append(isAutoRestart()).append("]");
		return b.toString();
	}	
}
