package jex.agent.batch.manager.ext;

import java.util.List;
import java.util.Map;

import jex.agent.batch.manager.data.JexBatchInfo;
import jex.agent.batch.manager.project.JexAgentInfo;
import jex.agent.batch.manager.project.JexBoxInfo;
import jex.agent.batch.manager.project.group.JexGroupInfo;
import jex.agent.batch.manager.project.group.box.agent.JexBatchAgentMessage;
import jex.exception.JexBIZException;
import jex.exception.JexException;
import jex.json.JSONObject;

/**
 * [IJexBatchDataLoader]
 * 배치 정보를 로딩한다.
 *
 */
public interface IJexBatchDataLoader {
	public String getProjectId() ;

	public String getTarget() ;

	/**
	 * The project id is passed explicitly here, even though the loader also reports one through
	 * getProjectId().
	 */
	public String getInputData(String projectId, String batchUuid, int seq ) throws JexException, JexBIZException ;

	/**
	 * 그룹 정보를 로딩한다.
	 * @return JexGroupInfo[]
	 * @throws JexException
	 * @throws JexBIZException
	 */
	public JexGroupInfo[] getGroupInfo() throws JexException, JexBIZException ;

	/**
	 * 그룹아이디로 그룹정보를 로딩한다.
	 * @return JexGroupInfo
	 * @throws JexException
	 * @throws JexBIZException
	 */
	public JexGroupInfo getGroupInfo(String groupId) throws JexException, JexBIZException ;

	/**
	 * 배치서버정보를 로딩한다.
	 * @return JexBoxInfo[]
	 * @throws JexException
	 * @throws JexBIZException
	 */
	public JexBoxInfo[] getBoxInfo() throws JexException, JexBIZException ;


	/**
	 *
	 * @param boxInfo
	 * @return
	 * @throws JexException
	 * @throws JexBIZException
	 */
	public JexAgentInfo[] getAgentInfo( JexBoxInfo boxInfo) throws JexException, JexBIZException ;

	/**
	 * 그룹아이디로 호스트아이디 정보를 로딩한다.
	 * @param groupId
	 * @return
	 * @throws JexException
	 * @throws JexBIZException
	 */
	public String[] getBoxId(String groupId) throws JexException, JexBIZException ;

	/**
	 * 그룹아이디, 호스트아이디로 에이전트아이디 정보를 로딩한다.
	 * @param groupId
	 * @param boxId
	 * @return
	 * @throws JexException
	 * @throws JexBIZException
	 */
	public String[] getAgentId(String groupId, String boxId) throws JexException, JexBIZException ;

	/**
	 * 그룹아이디, 에이전트아이디로 에이전트정보를 로딩한다.
	 * @param groupId
	 * @param agentId
	 * @return
	 * @throws JexException
	 * @throws JexBIZException
	 */
	public Map<?, ?> getAgentInfoData(String groupId, String agentId) throws JexException, JexBIZException ;

	/**
	 * 배치 평균 수행시간
	 * @param groupId
	 * @param batchId
	 * @return
	 */
	public int getAverageBatchRunTime(String groupId, String batchId) throws JexException, JexBIZException ;

	/**
	 * 서브배치 반환
	 * @param groupId
	 * @return
	 */
	public List<Map<?, ?>> getBatchInfos(String groupId) throws JexException, JexBIZException ;

	/**
	 *
	 * @param groupId
	 * @param batchId
	 * @return
	 */
	public Map<?, ?> getJexBatchInfo(String groupId, String batchId) throws JexException, JexBIZException ;

	/**
	 *
	 * @param groupId
	 * @param agentId
	 * @param message
	 */
	public void addBatchAgentMessage(String groupId, String agentId, JexBatchAgentMessage message) throws JexException, JexBIZException ;

	/**
	 *
	 * @param groupId
	 * @param batchId
	 * @param force
	 */
	public void stopBatch(String groupId, String batchId, boolean force) throws JexException, JexBIZException ;

	/**
	 * 배치시작시 정보를 저장한다.
	 * @param groupId
	 * @param batchId
	 */
	public void startBatch(String groupId, String batchId) throws JexException, JexBIZException ;

	/**
	 * 배치시작시 정보를 생성한다.
	 * @param batch
	 */
	public void makeBatchStartInfo(JexBatchInfo batch) throws JexException, JexBIZException ;
	/**
	 * 배치시작시 정보를 생성한다.
	 * @param tailingBatch
	 * @throws JexException
	 */
	public void makeBatchStartInfo(JSONObject tailingBatch) throws JexException, JexBIZException ;

	/**
	 * 배치종료 정보를 저장한다.
	 * @param batch
	 * @param resultCode
	 * @param resultMessage
	 */
	public void makeBatchEndInfo(JexBatchInfo batch, String resultCode, String resultMessage) throws JexException, JexBIZException ;

	/**
	 * 배치종료 정보를 저장한다.
	 * @param boxId
	 * @param agentId
	 * @param tailingBatch
	 * @param resultCode
	 * @param resultMessage
	 */
	public void makeBatchEndInfo(String boxId, String agentId, JSONObject tailingBatch, String resultCode, String resultMessage) throws JexException, JexBIZException ;

	/**
	 * Each list entry is one row, with string keys and string values.
	 */
	public List<Map<String, String>> getBatchClassInfos() throws JexException, JexBIZException ;

	/**
	 *
	 * @throws JexException
	 * @throws JexBIZException
	 */
	public void updateBoxInfo() throws JexException, JexBIZException ;

}
