/*
 * Represents one agent server inside a group box and is the manager's handle for it. The
 * constructor links the group, the project and the box's JexAgentInfo for this id. Almost every
 * other method delegates to that agent info through getAgentInfo, which throws while none was
 * found. executeBatch turns a JexBatchInfo and its task list into a BC001 JSON request and sends
 * it through send, which asks the agent info for a connection on each call. The batch lookup, add
 * and remove methods all work on the agent info's execute list, each inside a lock/unlock pair, so
 * they serialize with one another.
 */
package jex.agent.batch.manager.project.group.box.agent;

import java.io.IOException;
import java.util.List;

import jex.agent.JexAgentUtil;
import jex.agent.batch.manager.JexBatchManagerMessage;
import jex.agent.batch.manager.data.JexBatchInfo;
import jex.agent.batch.manager.data.JexBatchTaskInfo;
import jex.agent.batch.manager.project.JexAgentInfo;
import jex.agent.batch.manager.project.JexProjectInfo;
import jex.agent.batch.manager.project.group.JexGroupInfo;
import jex.agent.batch.manager.project.group.box.JexGroupBoxInfo;
import jex.agent.server.JexAgentServerConnection;
import jex.batch.common.JexBatchAgentState;
import jex.batch.common.util.JexBatchUtil;
import jex.enums.JexState;
import jex.exception.IJexExceptionInfo;
import jex.exception.JexBIZException;
import jex.exception.JexException;
import jex.exception.JexRuntimeException;
import jex.json.JSONArray;
import jex.json.JSONObject;
import jex.log.JexLogFactory;
import jex.log.JexLogger;
import jex.sys.excepiton.JexExceptionManager;
import jex.util.StringUtil;

public class JexGroupAgentInfo {
	private static final JexLogger LOG = JexLogFactory.getLogger(JexGroupAgentInfo.class);
	
	private String _strId = null;
	private JexProjectInfo _projectInfo = null;
	private JexGroupInfo _groupInfo = null;
	private JexGroupBoxInfo _boxInfo = null;
	private JexAgentInfo _agentInfo = null;
	/**
	 * 설  명 : 생성자
	 * @param id
	 * @param box
	 */
	public JexGroupAgentInfo(String id,JexGroupBoxInfo box) throws JexException,JexBIZException{
		// Precondition: box must not be null, since getGroupInfo is called on it unconditionally.
		// The group, project and agent links stay null when the group or the box's JexBoxInfo is
		// missing, and later calls that need the agent info then throw.
		_strId = id;
		_boxInfo = box;
		_groupInfo = box.getGroupInfo();
		if(_groupInfo != null){
			_projectInfo = _groupInfo.getProjectInfo();
		}
		if(_boxInfo != null && _boxInfo.getJexBoxInfo() != null){
			// Looked up by this agent's id; it stays null when the box has no agent with that id.
			_agentInfo = _boxInfo.getJexBoxInfo().getAgentInfo(getId());
		}
	}
	/**
	 * 설  명 : 서버 식별자
	 * @return _strId
	 */
	public String getId(){
		return _strId;
	}
	/**
	 * 설  명 : 현재 실행 중인 배치 수
	 * @return
	 */
	public int getRunBatchCount(){
		// Throws the JexRuntimeException from getAgentInfo when no agent info was resolved at
		// construction.
		return getAgentInfo().getRunBatchCount();
		
	}
	/**
	 * 설  명 : 그룹 정보 리턴
	 * @return
	 */
	public JexGroupInfo getGroupInfo(){
		return _groupInfo;
	}
	/**
	 * 설  명 : 프로젝트 정보 리턴
	 * @return
	 */
	public JexProjectInfo getProjectInfo(){
		return _projectInfo;
	}
	/**
	 * 설  명 : 그룹 박스 정보 리턴
	 * @return
	 */
	public JexGroupBoxInfo getBoxInfo(){
		return _boxInfo;
	}
	
	/**
	 * 설  명 : 프로젝트 정보 셋
	 * @param info
	 */
	public void setProjectInfo(JexProjectInfo info){
		_projectInfo = info;
	}
	/**
	 * 설  명 : 그룹 정보 셋
	 * @param info
	 */
	public void setGroupInfo(JexGroupInfo info){
		_groupInfo = info;
	}
	/**
	 * 설  명 : 배치 수행
	 * @param info
	 */
	public void executeBatch(JexBatchInfo info)throws JexException,IOException{
		JSONObject request = JexAgentUtil.createJSON("JEXBATCH","BC001");
		request.put("BATCH_GRP_ID",getGroupInfo().getId());
		request.put("BATCH_UUID",info.getBatchUUId());
		request.put("BATCH_ID",info.getBatchId());
		request.put("BATCH_NM",info.getBatchNm());
		request.put("ERR_NEXT_EXEC_YN",info.isErrNextExec());
		
		// User-set task inputs are one-shot: they are taken and cleared on info before anything
		// else. Even if the method returns early or the send fails, the next run falls back to
		// each task's stored input value.
		List<String> taskInput = null;
		if(info.getUserSetTaskInput() != null){
			taskInput = info.getUserSetTaskInput();
			info.setUserSetTaskInput(null);
		}
		// Without a task list nothing is sent and the state of info is left unchanged.
		if(info.getTaskInfo() == null){
			return;
		}
		JSONArray records = new JSONArray();
		request.put("TASK_INF",records);
		JexBatchTaskInfo taskInfo = null;
		JSONObject batchTaskInfo = null;
		for(int i=0;i<info.getTaskInfo().size();i++){
			taskInfo = info.getTaskInfo().get(i);
			batchTaskInfo = new JSONObject();
			batchTaskInfo.put("CLS_NM",taskInfo.getClassName());
			batchTaskInfo.put("MTHD_NM",taskInfo.getMethodName());
			batchTaskInfo.put("INPUT_DOMAIN",taskInfo.getInputDomain());
			// Task i gets user input i when user inputs were set. For example, with three tasks
			// and two user inputs, the third task gets no INPUT key at all rather than its stored
			// value.
			if(taskInput != null){
				if(taskInput.size() > i){
					batchTaskInfo.put("INPUT",taskInput.get(i));
				}
			}else{
				batchTaskInfo.put("INPUT",taskInfo.getInputValue());
			}
			records.add(batchTaskInfo);
		}
		try{
			// The server is recorded on info before sending, so even a failed send leaves info
			// pointing at this agent.
			info.setServerInfo(this);
			JSONObject response = send(request);
			// Only an error reply changes the state here; a successful reply leaves the state for
			// later agent state reports to update.
			if(JexAgentUtil.isError(response)){
				info.setJexState(JexState.RUN_ERROR, JexAgentUtil.getErrorCode(response), JexAgentUtil.getErrorMessage(response));
				info.setLastEndTime(System.currentTimeMillis());
			}
		}catch(Throwable t){
			// Any failure, including a JexException from send, is absorbed and turned into
			// RUN_ERROR. Code and message default to BAT0000 and are taken from the root cause
			// only when it implements IJexExceptionInfo; the cause's text is appended after "::".
			String strCode = "BAT0000";
			String strMsg = "정의되지 않은 오류";
			Throwable cause = JexExceptionManager.getOriginalException(t);
			if(cause instanceof IJexExceptionInfo){
				IJexExceptionInfo eInfo = (IJexExceptionInfo)cause;
				strCode = eInfo.getCode();
				strMsg = eInfo.getMessage();
			}
			info.setLastEndTime(System.currentTimeMillis());
			info.setJexState(JexState.RUN_ERROR, strCode, new StringBuilder(String.valueOf(strMsg)).append("::").append(StringUtil.toString(cause)).toString());
		}
	}
	/**
	 * 설  명 : 배치 정보
	 * @param id
	 * @return
	 */
	public JexBatchInfo getBatchInfo(String id){
		try{
			getAgentInfo().lock();
			// Linear search under the agent lock that returns the first batch whose id matches; id
			// must not be null.
			for(JexBatchInfo info : getAgentInfo().getExecuteList()){
				if(id.equals(info.getBatchId())){
					return info;
				}
			}
			return null;
		}finally{
			getAgentInfo().unlock();
		}
	}
	/**
	 * 설  명 : 배치 정보
	 * @return
	 */
	public JexBatchInfo[] getBatchInfos(){
		try{
			getAgentInfo().lock();
			// The array is sized and filled under the same lock, so callers get a consistent
			// snapshot they can iterate without holding the lock.
			JexBatchInfo[] infos = new JexBatchInfo[getAgentInfo().getExecuteList().size()];
			getAgentInfo().getExecuteList().toArray(infos);
			return infos;
		}finally{
			getAgentInfo().unlock();
		}
	}
	/**
	 * 설  명 : 배치 정보추가
	 * @param info
	 */
	public void addBatchInfo(JexBatchInfo info){
		try{
			getAgentInfo().lock();
			getAgentInfo().getExecuteList().add(info);
		}finally{
			getAgentInfo().unlock();
		}
	}
	/**
	 * 설  명 : 배치 정보 삭제
	 * @param info
	 */
	public void removeBatchInfo(JexBatchInfo info){
		try{
			getAgentInfo().lock();
			// Removes the first element equal to info and does nothing if it is absent.
			getAgentInfo().getExecuteList().remove(info);
		}finally{
			getAgentInfo().unlock();
		}
	}
	/**
	 * 설  명 : 배치 정보 삭제
	 * @param id
	 */
	public void removeBatchInfo(String id){
		try{
			getAgentInfo().lock();
			// Only the first entry with this id is removed. Returning straight after remove means
			// the loop never steps on after the list has changed.
			for(JexBatchInfo info : getAgentInfo().getExecuteList()){
				if(id.equals(info.getBatchId())){
					getAgentInfo().getExecuteList().remove(info);
					return;
				}
			}
		}finally{
			getAgentInfo().unlock();
		}
	}
	
	/**
	 * 설  명 : 에이전트 트레이스 조회
	 * @return
	 */
	public JexBatchManagerMessage getTrace(){
		JexBatchManagerMessage result = null;
		try{
			// A BC005 request for the agent's trace text. This method never throws: success gives
			// M0000 with RSLT_MSG on a new line, an error reply gives E0008 with the agent's code
			// and message, and any throwable gives E0000 with its text.
			JSONObject request = JexAgentUtil.createJSON("JEXBATCH","BC005");
			JSONObject response = send(request);
			if(!JexBatchUtil.isError(response)){
				result = new JexBatchManagerMessage("M0000",new StringBuilder("\n").append(response.get("RSLT_MSG")).toString());
			}else{
				result = new JexBatchManagerMessage("E0008",JexBatchUtil.getErrorCode(response),JexBatchUtil.getErrorMessage(response));
			}
		}catch(Throwable t){
			if(LOG.isError()){
				LOG.error("리스타트 요청중 오류", t);
			}
			result = new JexBatchManagerMessage("E0000",StringUtil.toString(t));
		}
		return result;
	}
	/**
	 * 설  명 : 에이전트로 요청 전송
	 * @param json
	 * @return
	 * @throws JexException
	 */
	public JSONObject send(JSONObject json)throws JexException{
		try{
			// JexException passes through unchanged, while any other throwable raised while
			// connecting or executing is wrapped in a JexException.
			JexAgentServerConnection con = getAgentInfo().createConnection();
			return con.execute(json);
		}catch(JexException je){
			throw je;
		}catch(Throwable t){
			throw new JexException(t);
		}
	}
	/**
	 * 설  명 : 에이전트 정보, 없으면 예외
	 * @return
	 */
	public JexAgentInfo getAgentInfo(){
		if(_agentInfo == null){
			// Thrown on every call while the agent was not found at construction. The arguments
			// name both sides, e.g. "BOX:b1" and "Agent:a1".
			throw new JexRuntimeException("JEXR0000002",new String[]{new StringBuilder("BOX:").append(getBoxInfo().getId()).toString(),new StringBuilder("Agent:").append(getId()).toString()});
		}
		return _agentInfo;
	}
	/**
	 * 설  명 : 에이전트 상태
	 * @return
	 */
	public JexBatchAgentState getState(){
		// Throws when no agent info was resolved.
		return getAgentInfo().getState();
	}
	/**
	 * 설  명 : 마지막 상태 조회 시간
	 * @return
	 */
	public long getLastStateTime(){
		// Throws when no agent info was resolved.
		return getAgentInfo().getLastStateTime();
	}
	@Override
	public String toString(){
		// Gives the id followed by Object's default text, e.g. "id[a1]" plus the class name and
		// hash.
		return new StringBuilder("id[").append(getId()).append("]").append(super.toString()).toString();
	}
}
