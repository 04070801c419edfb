package jex.agent.batch.manager.ext.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jex.agent.batch.manager.JexBatchManager;
import jex.agent.batch.manager.data.JexBatchInfo;
import jex.agent.batch.manager.ext.IJexBatchDataLoader;
import jex.agent.batch.manager.ext.impl.domain.DJEX_BATCH_TASK_INF_R001In;
import jex.agent.batch.manager.ext.impl.domain.DJEX_BATCH_TASK_INF_R001Out;
import jex.agent.batch.manager.ext.impl.domain.DJEX_BAT_BIZ_GRP_INF_R001In;
import jex.agent.batch.manager.ext.impl.domain.DJEX_BAT_BIZ_GRP_INF_R001Out;
import jex.agent.batch.manager.ext.impl.domain.DJEX_BAT_LOG_C001In;
import jex.agent.batch.manager.ext.impl.domain.DJEX_BAT_LOG_C001Out;
import jex.agent.batch.manager.ext.impl.domain.DJEX_BAT_SCH_INF_R001In;
import jex.agent.batch.manager.ext.impl.domain.DJEX_BAT_SCH_INF_R001Out;
import jex.agent.batch.manager.ext.impl.domain.DJEX_BAT_SCH_INF_R002In;
import jex.agent.batch.manager.ext.impl.domain.DJEX_BAT_SCH_INF_R002Out;
import jex.agent.batch.manager.ext.impl.domain.DJEX_BAT_SCH_INF_U001In;
import jex.agent.batch.manager.ext.impl.domain.DJEX_BAT_SCH_INF_U001Out;
import jex.agent.batch.manager.ext.impl.domain.DJEX_BAT_SCH_INF_U002In;
import jex.agent.batch.manager.ext.impl.domain.DJEX_BAT_SCH_INF_U002Out;
import jex.agent.batch.manager.ext.impl.domain.DJEX_WRK_SYS_CNTNR_DETAIL_R001In;
import jex.agent.batch.manager.ext.impl.domain.DJEX_WRK_SYS_CNTNR_DETAIL_R001Out;
import jex.agent.batch.manager.ext.impl.domain.DJEX_WRK_SYS_INF_R001In;
import jex.agent.batch.manager.ext.impl.domain.DJEX_WRK_SYS_INF_R001Out;
import jex.agent.batch.manager.project.JexAgentInfo;
import jex.agent.batch.manager.project.JexBoxInfo;
import jex.agent.batch.manager.project.JexProjectInfo;
import jex.agent.batch.manager.project.group.JexGroupInfo;
import jex.agent.batch.manager.project.group.box.agent.JexBatchAgentMessage;
import jex.agent.server.JexAgentServer;
import jex.batch.common.util.JexBatchUtil;
import jex.data.JexData;
import jex.data.JexDataList;
import jex.data.ido.JexDynamicIDOData;
import jex.data.ido.JexIDOData;
import jex.exception.JexBIZException;
import jex.exception.JexException;
import jex.json.JSONArray;
import jex.json.JSONObject;
import jex.log.JexLogFactory;
import jex.log.JexLogger;
import jex.resource.cci.JexConnection;
import jex.resource.cci.JexConnectionImpl;
import jex.resource.cci.JexSystemConnectionManager;
import jex.sys.JexSystem;
import jex.util.DateTime;
import jex.util.FileUtil;
import jex.util.JexDomainUtil;
import jex.util.JexUtil;
import jex.util.StringUtil;

/**
 * 테이블을 기반으로 배치 매니저의 데이터를 로딩하는 구현체
 */
public class JexDefaultBatchDataLoader implements IJexBatchDataLoader {
	private static final JexLogger LOG = JexLogFactory.getLogger(JexDefaultBatchDataLoader.class);

	protected File _fileMsgPath = null;
	/**
	 * 프로젝트 정보
	 */
	private JexProjectInfo _info = null;
	/**
	 * 배치 매니저에서 관리되는 Box 정보<br>
	 * {@link #getBoxInfo(String)} 메소드를 참고
	 * @see #loadBoxInfo()
	 */
	private JexBoxInfo[] _boxInfo = null;
	/**
	 * 배치 매니저에서 관리되는 그룹 정보<br>
	 * {@link #getGroupInfo()} 메소드를 참고
	 */
	private JexGroupInfo[] _groupInfo = null;
	/**
	 * 프로젝트 정보 초기화
	 * @param info 정보
	 */
	 void setJexProjectInfo(JexProjectInfo info) {
		_info = info;
	}
	/**
	 * 프로젝트 정보 반환
	 * @return 프로젝트 정보
	 */
	public JexProjectInfo getJexProjectInfo() {
		return _info;
	}
	/**
	 * 프로젝트 아이디
	 * @return 프로젝트 아이디
	 */
	public String getProjectId() {
		return getJexProjectInfo().getId();
	}
	/**
	 * 배치별 입력 데이터
	 * @param batchId 배치 아이디
	 * @param taskId 컴포넌트 아이디
	 * @param taskNumber 컴포넌트 순번
	 * @return 입력 데이터
	 */
	public String getInputData(String batchId, String taskId, int taskNumber) {
		return null;
	}
	/**
	 * 그룹 정보
	 * @return 그룹 정보
	 */
	public synchronized JexGroupInfo[] getGroupInfo()  throws JexException, JexBIZException {
		// Groups are read from the database once per instance and then cached, with no reload
		// path. An empty result is cached as an empty array and is not queried again. The method
		// is synchronized so concurrent first calls run the query only once.
		if(_groupInfo != null) return _groupInfo;
		JexConnection con = null;
		try {
			con = getJexConnection();
			// 그룹.
			List<JexGroupInfo> listTmp = new LinkedList<JexGroupInfo>();
			DJEX_BAT_BIZ_GRP_INF_R001In in = (DJEX_BAT_BIZ_GRP_INF_R001In)createJexIDOData(DJEX_BAT_BIZ_GRP_INF_R001In.class);
			in.setPrjId(getProjectId());
			JexDataList rec = con.executeList(in);
			if(JexDomainUtil.isError(rec)) throw new JexBIZException(rec);
			DJEX_BAT_BIZ_GRP_INF_R001Out out = null;
			while(rec.next()) {
				out = (DJEX_BAT_BIZ_GRP_INF_R001Out)rec.get();
				listTmp.add(new JexGroupInfo(getJexProjectInfo(), out.getBatGrpId(), out.getBatGrpNm()));
			}
			_groupInfo = listTmp.toArray(new JexGroupInfo[listTmp.size()]);
		} finally {
			if(con != null) {
				try { con.close(); } catch(Throwable t) {}
				con = null;
			}
		}
		return _groupInfo;
	}
	/**
	 * 그룹 정보
	 * @param id 그룹 아이디
	 * @return 그룹 정보
	 */
	public JexGroupInfo getGroupInfo(String id) throws JexException, JexBIZException {
		JexGroupInfo[] groupInfo = getGroupInfo();
		for(JexGroupInfo group : groupInfo) {
			// id must not be null, because equals is called on it. An unknown id returns null.
			if(id.equals(group.getId())) return group;
		}
		return null;
	}
	/**
	 * 아이디에 해당하는 BOX 정보
	 */
	public JexBoxInfo getBoxInfo(String id) throws JexException, JexBIZException {
		JexBoxInfo[] boxInfos = getBoxInfo();
		for(JexBoxInfo info : boxInfos) {
			// id must not be null. An unknown id returns null.
			if(id.equals(info.getId())) return info;
		}
		return null;
	}
	/**
	 * 배치 메니저에서 관리되는 {@linkplain JexBoxInfo BOX 정보}를 반환한다.<br>
	 * 처음 접근하는 경우 DB에서 데이터를 읽어서 보관한다.
	 * @return BOX 정보
	 * @see #loadBoxInfo()
	 */
	public synchronized JexBoxInfo[] getBoxInfo() throws JexException, JexBIZException {
		// Loaded on first access and cached. updateBoxInfo refreshes the cache only after this
		// first load.
		if(_boxInfo != null) return _boxInfo;
		_boxInfo = loadBoxInfo();
		return _boxInfo;
	}
	/**
	 * BOX 정보를 로드하는 메소드
	 * @return BOX 정보
	 */
	private JexBoxInfo[] loadBoxInfo() throws JexException, JexBIZException {
		JexConnection con = null;
		try {
			con = getJexConnection();
			// BOX.
			List<JexBoxInfo> listTmp = new LinkedList<JexBoxInfo>();
			DJEX_WRK_SYS_INF_R001In in = (DJEX_WRK_SYS_INF_R001In)createJexIDOData(DJEX_WRK_SYS_INF_R001In.class);
			in.setPrjId(getProjectId());
			in.setComTp("BOX");
			JexDataList rec = con.executeList(in);
			if(JexDomainUtil.isError(rec)) throw new JexBIZException(rec);
			DJEX_WRK_SYS_INF_R001Out out = null;
			JexBoxInfo boxInfo = null;
			JexAgentInfo[] agentInfo = null;
			while(rec.next()) {
				out = (DJEX_WRK_SYS_INF_R001Out)rec.get();
				boxInfo = new JexBoxInfo(out.getComId(), this);
				// 해당 BOX 서버중 배치서비스를 처리할수 있는 서버와 다른 서버가 있는지 점검.
				agentInfo = getAgentInfo(boxInfo);
				// A box is kept only if at least one of its agents does not report the JEXBATCH
				// service for this project. Boxes with no agents, or where every agent has that
				// service, are left out of the result.
				for(JexAgentInfo info : agentInfo) {
					if(!JexAgentServer.getInstance().hasService(getProjectId(), out.getComId(), info.getId(), "JEXBATCH")) {
						listTmp.add(boxInfo);
						break;
					}
				}
			}
			return listTmp.toArray(new JexBoxInfo[listTmp.size()]);
		} finally {
			if(con != null) {
				try { con.close(); } catch(Throwable t) {}
				con = null;
			}
		}
	}
	/**
	 * BOX 그룹에서 관리되는 Agent 정보를 반환한다.<br>
	 * @param info BOX정보
	 * @return Agent 정보
	 */
	public JexAgentInfo[] getAgentInfo(JexBoxInfo info) throws JexException, JexBIZException {
		JexConnection con = null;
		try {
			con = getJexConnection();
			List<JexAgentInfo> listTmp = new LinkedList<JexAgentInfo>();
			DJEX_WRK_SYS_CNTNR_DETAIL_R001In in = (DJEX_WRK_SYS_CNTNR_DETAIL_R001In)createJexIDOData(DJEX_WRK_SYS_CNTNR_DETAIL_R001In.class);
			in.setPrjId(getProjectId());
			JexDynamicIDOData dynamic = new JexDynamicIDOData();
			// The parent id is bound as a parameter, so only agents whose PRNT_ID equals this box
			// are returned.
			dynamic.setSQL(" And PRNT_ID = ?");
			dynamic.addParameter(info.getId());
			in.setDynamic(dynamic);
			JexDataList rec = con.executeList(in);
			if(JexDomainUtil.isError(rec)) throw new JexBIZException(rec);
			DJEX_WRK_SYS_CNTNR_DETAIL_R001Out out = null;
			JSONObject json = null;
			Object obj = null;
			List<String> groupList = null;
			while(rec.next()) {
				out = (DJEX_WRK_SYS_CNTNR_DETAIL_R001Out)rec.get();
				json = JSONObject.fromObject(out.getPrptInf());
				// 그룹 아이디 목록
				obj = json.get("BAT_GRP_ID");
				groupList = null;
				// BAT_GRP_ID is used only when it is a JSON array. A single string or a missing
				// key passes null as the group list.
				if(obj instanceof JSONArray) {
					groupList = new LinkedList<String>();
					groupList.addAll((JSONArray)obj);
				}
				listTmp.add(new JexAgentInfo(info, out.getComId(), groupList, this, false));
			}
			return listTmp.toArray(new JexAgentInfo[listTmp.size()]);
		} finally {
			if(con != null) {
				try { con.close(); } catch(Throwable t) {}
				con = null;
			}
		}
	}
	/**
	 * 그룹Id로 관리되는 BOXId
	 * @param groupId 그룹 아이디
	 * @return BOXId
	 */
	public String[] getBoxId(String groupId) throws JexException, JexBIZException {
		List<String> listTmp = new LinkedList<String>();
		JexBoxInfo[] boxInfos = getBoxInfo();
		// Returns an empty array rather than null when there are no boxes.
		if(boxInfos == null) return new String[0];
		JexAgentInfo[] agentInfos = null;
		for(JexBoxInfo boxInfo : boxInfos) {
			agentInfos = boxInfo.getAgentInfo();
			if(agentInfos == null) continue;
			for(JexAgentInfo agentInfo : agentInfos) {
				// The indexOf check lists each box once, even when several of its agents serve the
				// group.
				if(agentInfo.hasBatchGroup(groupId) && listTmp.indexOf(boxInfo.getId()) == -1) listTmp.add(boxInfo.getId());
			}
		}
		return listTmp.toArray(new String[listTmp.size()]);
	}
	/**
	 * BOX ID와 그룹 아이디로 구성된 서버 아이디 목록
	 * @param groupId 그룹 아이디
	 * @param boxId BOX 아이디
	 * @return 에이전트 아이디
	 */
	public String[] getAgentId(String groupId, String boxId) throws JexException, JexBIZException {
		JexBoxInfo boxInfo = getBoxInfo(boxId);
		// An unknown box, or one without agents, yields an empty array rather than null.
		if(boxInfo == null) return new String[0];
		JexAgentInfo[] agentInfos = null;
		agentInfos = boxInfo.getAgentInfo();
		if(agentInfos == null) return new String[0];
		List<String> listTmp = new LinkedList<String>();
		for(JexAgentInfo agentInfo : agentInfos) {
			if(agentInfo.hasBatchGroup(groupId)) listTmp.add(agentInfo.getId());
		}
		return listTmp.toArray(new String[listTmp.size()]);
	}
	/**
	 * Agent 데이터
	 * @param boxId BOX ID
	 * @param agentId Agent ID
	 * @return Agent 데이터
	 */
	public Map<?, ?> getAgentInfoData(String boxId, String agentId) throws JexException, JexBIZException {
		return null;
	}
	/**
	 * 배치 평균 처리 시간을 반환한다.<br>
	 * 해당 배치에 대한 처리시간을 반환해야 한다.
	 * @param groupId 그룹 아이디
	 * @param batchId 배치 아이디
	 * @return 배치 평균 처리 시간
	 */
	public int getAverageBatchRunTime(String groupId, String batchId) throws JexException, JexBIZException {
		String regDt = DateTime.getInstance().getDate("yyyymmdd", 'D', -1);
		if(LOG.isDebug()) LOG.debug(new StringBuilder("Yesterday : ").append(regDt).toString());
		int rslt = 0;
		JexConnection idoCon = null;
		try {
			idoCon = getJexConnection();
			DJEX_BAT_SCH_INF_R002In idoIn1 = (DJEX_BAT_SCH_INF_R002In)createJexIDOData(DJEX_BAT_SCH_INF_R002In.class);
			idoIn1.setPrjId(getProjectId());
			idoIn1.setBatBizGrpId(groupId);
			idoIn1.setBatId(batchId);
			DJEX_BAT_SCH_INF_R002Out idoOut1 = (DJEX_BAT_SCH_INF_R002Out)idoCon.execute(idoIn1);
			if(!JexDomainUtil.isError(idoOut1)) {
				// A null average counts as 0. A non-numeric value throws inside the try, is
				// printed, and also yields 0.
				rslt = Integer.parseInt(StringUtil.null2void(idoOut1.getRunTimeAvg(), "0"));
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(idoCon != null) {
				try { idoCon.close(); } catch(Throwable t) {}
				idoCon = null;
			}
		}
		return rslt;
	}
	/**
	 * 배치들에 대한 상세 정보.
	 * @param groupId 그룹아이디
	 * @return 배치 상세 정보
	 */
	public List<Map<?, ?>> getBatchInfos(String groupId) throws JexException, JexBIZException {
		return getJexBatchInfoImpl(groupId, null);
	}
	/**
	 * 배치 상세 정보.
	 * @param groupId 그룹아이디
	 * @param batchId 배치 아이디
	 * @return 배치 상세 정보
	 */
	public Map<?, ?> getJexBatchInfo(String groupId, String batchId) throws JexException, JexBIZException {
		List<Map<?, ?>> list = getJexBatchInfoImpl(groupId, batchId);
		return (list != null && list.size() > 0) ? list.get(0) : null;
	}
	/**
	 * 특정 배치 그룹에 대한 Agent별 동작메시지를 파일에 기록한다.
	 * @param groupId 그룹Id
	 * @param agentId Agent Id
	 * @param msg 메시지
	 */
	public void addBatchAgentMessage(String groupId, String agentId, JexBatchAgentMessage msg) throws JexException, JexBIZException {
		// 이전에 남는 파일은 삭제한다.
		File oldFile = new File(getMsgPath(), new StringBuilder().append(DateTime.getInstance().getDate("yyyymmdd", 'D', -7)).append("_").append(groupId).append("_").append(agentId).append(".msg").toString());
		// Only the file dated exactly seven days back is removed, and only when a message arrives
		// for the same group and agent. If a group and agent write every day, about seven daily
		// files are kept. Files from days with no message are never touched.
		if(oldFile.isFile()) FileUtil.delete(oldFile);
		OutputStream out = null;
		PrintWriter writer = null;
		try {
			// 7일간 로그를 남긴다.
			File file = new File(getMsgPath(), new StringBuilder().append(DateTime.getInstance().getDate("yyyymmdd")).append("_").append(groupId).append("_").append(agentId).append(".msg").toString());
			// Opened in append mode, so every message for the same group, agent and day collects
			// in one file.
			out = new FileOutputStream(file, true);
			writer = new PrintWriter(out);
			writer.print("[");
			writer.print(DateTime.getInstance().getDate(msg.getCreateTime(), "YYYY/MM/dd HH24:MI:SS:MS"));
			writer.print("]");
			writer.println(msg.getMessage());
		} catch(Throwable t) {
			// Write failures are printed and swallowed, so logging a message never fails the
			// caller.
			t.printStackTrace();
		} finally {
			// The writer is closed before the stream so its buffered text reaches the file first.
			if(writer != null) JexUtil.close(writer);
			if(out != null) JexUtil.close(out);
		}
	}
	/**
	 * 배치를 중지한다.
	 * @param groupId 그룹 아이디
	 * @param batchId 배치 아이디
	 * @param force 강제종료 옵션
	 */
	public void stopBatch(String groupId, String batchId, boolean force) throws JexException, JexBIZException {
		if(LOG.isInfo()) LOG.info(new StringBuilder().append("그룹[").append(groupId).append("] 배치 [").append(batchId).append("] 강제종료 여부 [").append(force).append("] 에 대해 종료 요청이 되었습니다.").toString());
		JexConnection idoCon = null;
		try {
			idoCon = getJexConnection();
			DJEX_BAT_SCH_INF_U002In idoIn1 = (DJEX_BAT_SCH_INF_U002In)createJexIDOData(DJEX_BAT_SCH_INF_U002In.class);
			// Stamping today's date is what makes getJexBatchInfoImpl report USR_STP "Y", and only
			// for the rest of this day.
			idoIn1.setStopDate(DateTime.getInstance().getDate("yyyymmdd"));
			idoIn1.setPrjId(getProjectId());
			idoIn1.setBatId(batchId);
			idoIn1.setBatBizGrpId(groupId);
			DJEX_BAT_SCH_INF_U002Out idoOut1 = (DJEX_BAT_SCH_INF_U002Out)idoCon.execute(idoIn1);
			if(JexDomainUtil.isError(idoOut1)) throw new JexBIZException(JexDomainUtil.getErrorCode(idoOut1), new String[] {JexDomainUtil.getErrorMessage(idoOut1)});
		} catch(Exception e) {
			if(LOG.isError()) LOG.error(e);
		} finally {
			closeConnection(idoCon);
		}
	}
	/**
	 * 배치를 시작한다.<br>
	 * @param groupId 그룹 아이디
	 * @param batchId 배치 아이디
	 */
	public void startBatch(String groupId, String batchId) throws JexException, JexBIZException {
		JexConnection idoCon = null;
		try {
			idoCon = getJexConnection();
			DJEX_BAT_SCH_INF_U002In idoIn1 = (DJEX_BAT_SCH_INF_U002In)createJexIDOData(DJEX_BAT_SCH_INF_U002In.class);
			// Clearing the stop date means it no longer equals today, so the batch reads USR_STP
			// "N" at once instead of on the next day.
			idoIn1.setStopDate("");
			idoIn1.setPrjId(getProjectId());
			idoIn1.setBatId(batchId);
			idoIn1.setBatBizGrpId(groupId);
			DJEX_BAT_SCH_INF_U002Out idoOut1 = (DJEX_BAT_SCH_INF_U002Out)idoCon.execute(idoIn1);
			if(JexDomainUtil.isError(idoOut1)) throw new JexBIZException(JexDomainUtil.getErrorCode(idoOut1), new String[] {JexDomainUtil.getErrorMessage(idoOut1)});
			// 배치 정보를 업데이트 한다.
			JexProjectInfo prjInfo = JexBatchManager.getInstance().getProjectInfo(getProjectId());
			if(prjInfo != null) {
				JexGroupInfo info = prjInfo.getGroupInfo(groupId);
				info.updateBatchInfo(batchId);
			}
		} catch(Exception e) {
			if(LOG.isError()) LOG.error(e);
		} finally {
			closeConnection(idoCon);
		}
	}
	/**
	 * 배치 시작 시점에 대한 설정.<br>
	 * 예를 들어 수행전에 특정한 정보를 기록해야 할 필요가 있는 경우 사용한다.
	 * @param info 배치 상세 정보
	 */
	public void makeBatchStartInfo(JexBatchInfo info) throws JexException, JexBIZException {
		if(LOG.isDebug()) {
			LOG.debug(new StringBuilder("배치 Id : ").append(info.getBatchId()).toString());
			LOG.debug(new StringBuilder("배치업무고유 Id : ").append(info.getBatchUUId()).toString());
			LOG.debug(new StringBuilder("배치 구동 그룹 : ").append(info.getGroupInfo().getId()).toString());
			LOG.debug(new StringBuilder("배치 구동 시작시간 : ").append(DateTime.getInstance().getDate("yyyy/mm/dd hh24:mi:ss")).toString());
		}
	}
	/**
	 * 배치 시작 시점에 대한 설정.<br>
	 * 예를 들어 수행전에 특정한 정보를 기록해야 할 필요가 있는 경우 사용한다.
	 * @param json 배치 상세 정보
	 * @see JexBatchManager
	 */
	public void makeBatchStartInfo(JSONObject json) throws JexException, JexBIZException {
		if(LOG.isDebug()) {
			LOG.debug(new StringBuilder("배치 Id : ").append(JexBatchUtil.getBatchId(json)).toString());
			LOG.debug(new StringBuilder("배치업무고유 Id : ").append(JexBatchUtil.getBatchUUId(json)).toString());
			LOG.debug(new StringBuilder("배치 구동 그룹 : ").append(JexBatchUtil.getGroupId(json)).toString());
			LOG.debug(new StringBuilder("배치 구동 시작시간 : ").append(DateTime.getInstance().getDate("yyyy/mm/dd hh24:mi:ss")).toString());
		}
	}
	/**
	 * 배치 끝 시점에 대한 설정.<br>
	 * 예를 들어 수행후에 특정한 정보를 기록해야 할 필요가 있는 경우 사용한다.
	 * @param info 배치 상세 정보
	 * @param code 종료 코드
	 * @param msg 종료 메시지
	 */
	public void makeBatchEndInfo(JexBatchInfo info, String code, String msg) throws JexException, JexBIZException {
		// 로그 기록을 위한 데이터
		String strBoxId = null;
		String strAgentId = null;
		if(info.getServerInfo() != null) {
			strAgentId = info.getServerInfo().getId();
			if(info.getServerInfo().getBoxInfo() != null) {
				strBoxId = info.getServerInfo().getBoxInfo().getId();
			}
		}
		// Missing server or box information becomes an empty string rather than null. A null
		// parent UUID makes the run count as a top-level run in makeBatchEndInfoImpl.
		makeBatchEndInfoImpl(info.getGroupInfo().getId(), 
				(strBoxId != null ? strBoxId : ""), 
				(strAgentId != null ? strAgentId : ""), 
				info.getBatchUUId(),
				null, // PrntUUId 없음
				info.getBatchId(), 
				info.getBatchNm(),
				info.getStartTime(), 
				System.currentTimeMillis() - info.getStartTime(), 
				info.getTotalCount(), 
				info.getSuccessCount(), 
				info.getFaildCount(), 
				code, 
				msg);
	}
	/**
	 * 배치 끝 시점에 대한 설정.<br>
	 * 예를 들어 수행후에 특정한 정보를 기록해야 할 필요가 있는 경우 사용한다.
	 * @param boxId 현제 동작하는 BOX Id
	 * @param agentId 현제 동작하는 Agent Id
	 * @param json 배치 상세 정보
	 * @param code 종료 코드
	 * @param msg 끝 메시지
	 * @see JexBatchManager
	 */
	public void makeBatchEndInfo(String boxId, String agentId, JSONObject json, String code, String msg) throws JexException, JexBIZException {
		makeBatchEndInfoImpl(JexBatchUtil.getGroupId(json), 
				boxId, 
				agentId, 
				JexBatchUtil.getBatchUUId(json), 
				JexBatchUtil.getPrntUUId(json), 
				JexBatchUtil.getBatchId(json), 
				"", 
				JexBatchUtil.getBatchStrDtm(json), 
				System.currentTimeMillis() - JexBatchUtil.getBatchStrDtm(json), 
				JexBatchUtil.getTotalCount(json), 
				JexBatchUtil.getSuccessCount(json), 
				JexBatchUtil.getErrorCount(json), 
				code, 
				msg);
	}
	/**
	 * 배치 끝 시점에 대한 설정.<br>
	 * 예를 들어 수행후에 특정한 정보를 기록해야 할 필요가 있는 경우 사용한다.
	 * @param groupId 그룹 Id
	 * @param boxId 현제 동작하는 BOX Id
	 * @param serverId 현제 동작하는 Agent Id
	 * @param batchUUid 배치 업무 고유 번호
	 * @param prntUUid 부모 배치 업무 고유 번호
	 * @param batchId 배치 Id
	 * @param batchName 배치 명
	 * @param startTime 배치 수행 시작 시각. TimeMillis 단위.
	 * @param runTime 배치 수행시간
	 * @param tcount 전체 건수
	 * @param scount 성공 건수
	 * @param fcount 실패 건수
	 * @param endCode 종료 코드
	 * @param desc 끝 메시지
	 * @see JexBatchManager
	 */
	protected void makeBatchEndInfoImpl(String groupId, String boxId, String serverId, String batchUUid, String prntUUid, String batchId, String batchName, long startTime, long runTime, int tcount, int scount, int fcount, String endCode, String desc) throws JexException, JexBIZException {
		// One timestamp serves as both LST_RUN_TIME and the log end time, so the two always match.
		// runTime is measured separately by the caller, so it can differ slightly from end minus
		// start.
		long curTime = System.currentTimeMillis();
		String regDt = DateTime.getInstance().getDate("yyyymmdd");
		JexConnection idoCon = null;
		try {
			idoCon = getJexConnection();
			// Only a run with a blank parent UUID updates the schedule's last run time. Every run,
			// child or not, still gets its own log row below.
			if(StringUtil.isBlank(prntUUid)) {
				// 부모 UUId가 있는 것은 처리하지 않는다. 부모에 대해서만 데이터를 운영한다.
				DJEX_BAT_SCH_INF_U001In idoIn1 = (DJEX_BAT_SCH_INF_U001In)createJexIDOData(DJEX_BAT_SCH_INF_U001In.class);
				idoIn1.setLstRunTime(String.valueOf(curTime));
				idoIn1.setPrjId(getProjectId());
				idoIn1.setBatId(batchId);
				idoIn1.setBatBizGrpId(groupId);
				DJEX_BAT_SCH_INF_U001Out idoOut1 = (DJEX_BAT_SCH_INF_U001Out)idoCon.execute(idoIn1);
				JexDomainUtil.isError(idoOut1);
			}
			DJEX_BAT_LOG_C001In idoIn2 = (DJEX_BAT_LOG_C001In)createJexIDOData(DJEX_BAT_LOG_C001In.class);
			idoIn2.setPrjId(getProjectId());
			idoIn2.setBatBizGrpId(groupId);
			idoIn2.setBoxId(boxId);
			idoIn2.setCntnrId(serverId);
			idoIn2.setUuid(batchUUid);
			idoIn2.setPrntUuid(prntUUid);
			idoIn2.setBatId(batchId);
			idoIn2.setBatNm(batchName);
			// Both timestamps use a 14-digit year-to-second form, while REG_DT holds only the
			// 8-digit day.
			idoIn2.setTrStrDtm(DateTime.getInstance().getDate(startTime, "yyyymmddhh24miss"));
			idoIn2.setTrEndDtm(DateTime.getInstance().getDate(curTime, "yyyymmddhh24miss"));
			idoIn2.setEndCode(endCode);
			idoIn2.setTotlNcnt(String.valueOf(tcount));
			idoIn2.setNormNcnt(String.valueOf(scount));
			idoIn2.setErrNcnt(String.valueOf(fcount));
			idoIn2.setRegDt(regDt);
			idoIn2.setErrDesc(desc);
			DJEX_BAT_LOG_C001Out idoOut2 = (DJEX_BAT_LOG_C001Out)idoCon.execute(idoIn2);
			JexDomainUtil.isError(idoOut2);
		} catch(Exception e) {
			if(LOG.isError()) LOG.error(e);
		} finally {
			closeConnection(idoCon);
		}
		if(LOG.isDebug()) {
			LOG.info(new StringBuilder("배치 Id : ").append(batchId).toString());
			LOG.info(new StringBuilder("배치업무고유 Id : ").append(batchUUid).toString());
			LOG.info(new StringBuilder("배치 구동 시작시간 :  ").append(DateTime.getInstance().getDate(startTime, "yyyy/mm/dd hh24:mi:ss")).append("::").append(String.valueOf(startTime)).toString());
			LOG.info(new StringBuilder("배치 구동 시간 : ").append(String.valueOf(runTime)).toString()); 
			LOG.info(new StringBuilder("배치 구동 전체 건수 : ").append(tcount).toString()); 
			LOG.info(new StringBuilder("배치 구동 성공 건수 : ").append(scount).toString()); 
			LOG.info(new StringBuilder("배치 구동 실패 건수 : ").append(fcount).toString()); 
			LOG.info(new StringBuilder("배치 구동 종료 코드 : ").append(endCode).toString()); 
			LOG.info(new StringBuilder("배치 구동 종료 메시지 : ").append(desc).toString()); 
		}
	}
	/**
	 * 배치들에 대한 상세 정보
	 * @param groupId 그룹아이디
	 * @param batchId 배치 아이디.<br> null 이면 그룹아이디와 동일한 그룹의 모든 배치를 정보를 반환한다.
	 * @return 배치 상세 정보
	 */
	@SuppressWarnings("unchecked")
	private List<Map<?, ?>> getJexBatchInfoImpl(String groupId, String batchId) throws JexException, JexBIZException {
		if(LOG.isInfo()) LOG.info(new StringBuilder("getJexBatchInfoImpl()::groupId:::").append(groupId).append("::batchId:::").append(batchId).toString());
		List<Map<?, ?>> result = new LinkedList<Map<?, ?>>();
		String curDate = DateTime.getInstance().getDate("yyyymmdd");
		JexConnection idoCon = null;
		try {
			idoCon = getJexConnection();
			DJEX_BAT_SCH_INF_R001In idoIn1 = (DJEX_BAT_SCH_INF_R001In)createJexIDOData(DJEX_BAT_SCH_INF_R001In.class);
			idoIn1.setPrjId(getProjectId());
			JexDynamicIDOData dynamic = new JexDynamicIDOData();
			// A blank batch id selects every batch in the group. Otherwise at most one row is
			// expected, which getJexBatchInfo takes as the first element.
			if(StringUtil.isBlank(batchId)) {
				dynamic.setSQL(" And BAT_BIZ_GRP_ID=?");
				dynamic.addParameter(groupId);
			} else {
				dynamic.setSQL(" And BAT_BIZ_GRP_ID=? And BAT_ID = ?");
				dynamic.addParameter(groupId);
				dynamic.addParameter(batchId);
			}
			idoIn1.setDynamic(dynamic);
			JexDataList idoOut1 = idoCon.executeList(idoIn1);
			if(JexDomainUtil.isError(idoOut1)) throw new JexBIZException(idoOut1);
			Map<String, Object> map = null;
			DJEX_BAT_SCH_INF_R001Out row = null;
			JSONArray taskInfo = null;
			while(idoOut1.next()) {
				map = new HashMap<String, Object>();
				row = (DJEX_BAT_SCH_INF_R001Out)idoOut1.get();
				if(LOG.isInfo()) LOG.info(new StringBuilder("getJexBatchInfoImpl()::groupId:::").append(groupId).append("::").append(row.toJSONString()).toString());
				map.put("BATCH_ID", StringUtil.null2void(row.getBatId()).trim());
				map.put("BATCH_NM", StringUtil.null2void(row.getBatNm()).trim());
				JSONObject json = new JSONObject();
				json.put("BOX", row.getBoxId());
				json.put("AGENT", row.getCntnrId());
				// BOX and AGENT are packed into one JSON string rather than stored as separate map
				// keys.
				map.put("BAT_SVR_ID", json.toJSONString());
				map.put("ERR_NEXT_EXEC_YN", StringUtil.null2void(row.getErrNextExecYn()).trim());
				map.put("REPT_STR_DT", StringUtil.null2void(row.getReptStrDt()).trim());
				map.put("REPT_CYC_DV", StringUtil.null2void(row.getReptCycDv()).trim());
				map.put("REPT_CYC", StringUtil.null2void(row.getReptCyc()).trim());
				map.put("WK_BTW_EXEC_WDAY", StringUtil.null2void(row.getWkBtwExecWday()).trim());
				map.put("MM_BTW_EXEC_DT", StringUtil.null2void(row.getMmBtwExecDt()).trim());
				map.put("BATCH_DD_DV_CD", StringUtil.null2void(row.getBatDdDvCd()).trim());
				map.put("REPT_TM_UNIT", StringUtil.null2void(row.getReptTmUnit()).trim());
				map.put("REPT_TM", StringUtil.null2void(row.getReptTm()).trim());
				map.put("REPT_BASC", StringUtil.null2void(row.getReptBasc()).trim());
				map.put("EXEC_STR_TM", StringUtil.null2void(row.getExecStrTm()).trim());
				map.put("EXEC_END_TM", StringUtil.null2void(row.getExecEndTm()).trim());
				map.put("LST_RUN_TIME", StringUtil.null2void(row.getLstRunTime()).trim());
				map.put("DLIM_ID", StringUtil.null2void(row.getDlimId()).trim());
				// 사용자 배치 정지 여부
				if(curDate.equals(row.getStopDate())) map.put("USR_STP", "Y");
				else map.put("USR_STP", "N");
				taskInfo = JSONObject.fromArray(row.getTaskInf());
				System.out.println(new StringBuilder(String.valueOf(row.getBatId())).append("::TaskInf ::: ").append(taskInfo).toString());
				if(taskInfo != null) {
					taskInfo = changeTaskInput(taskInfo);
					if(taskInfo != null) map.put("TASK_INF", taskInfo);
				}
				result.add(map);
			}
		} catch(Exception e) {
			// Errors are printed and rethrown, so callers never take a partial or empty list for
			// the schedule.
			e.printStackTrace();
			throw e;
		} finally {
			closeConnection(idoCon);
		}
		if(LOG.isDebug()) LOG.debug(new StringBuilder(String.valueOf(groupId)).append("::").append(result.toString()).toString());
		return result;
	}
	/**
	 * 태스크 정보의 INPUT 배열을 engName/defaultVal 쌍의 JSON 객체로 변경한다.
	 * @param taskInfo 태스크 리스트
	 * @return 변환된 태스크 리스트
	 */
	private JSONArray changeTaskInput(JSONArray taskInfo) {
		JSONArray result = new JSONArray();
		if(taskInfo != null) {
			JSONObject jsonTaskInfo = null;
			Object objJSON = null;
			JSONArray arrayInput = null;
			JSONObject jsonTaskIn = null;
			final int nSize = taskInfo.size();
			for(int i=0; i<nSize; i++) {
				objJSON = taskInfo.get(i);
				// Task entries may be JSON objects or JSON text. Any other type, and any empty
				// object, is skipped.
				if(objJSON instanceof JSONObject) jsonTaskInfo = (JSONObject)objJSON;
				else if(objJSON instanceof String) jsonTaskInfo = JSONObject.fromObject(String.valueOf(objJSON));
				else continue;
				if(jsonTaskInfo == null || jsonTaskInfo.size() < 1) continue;
				// 입력 데이터를 변경한다.
				arrayInput = jsonTaskInfo.getJSONArray("INPUT");
				if(arrayInput != null) {
					JSONObject jsonInp = new JSONObject();
					// Example: INPUT [{"engName":"A","defaultVal":"1"}] becomes {"A":"1"}. Entries
					// that are not objects are dropped. A repeated engName keeps the last value,
					// and a null defaultVal becomes an empty string.
					for(Object obj : arrayInput) {
						if(obj instanceof JSONObject) {
							jsonTaskIn = (JSONObject)obj;
							jsonInp.put(jsonTaskIn.get("engName"), StringUtil.null2void(jsonTaskIn.getString("defaultVal")));
						}
					}
					// The task object is changed in place, so the INPUT array is replaced by the
					// name-to-value map.
					jsonTaskInfo.put("INPUT", jsonInp);
				}
				result.add(jsonTaskInfo);
			}
		} else return result;
		return result;
	}
	/**
	 * 배치 처리 메세지를 기록하는 폴더를 반환한다.
	 * @return 배치 처리 메세지 저장된 폴더
	 */
	public File getMsgPath() {
		if(_fileMsgPath != null) return _fileMsgPath;

		_fileMsgPath = new File(JexSystem.getJexHome(), "batch_msg");
		if(!_fileMsgPath.exists()) {
			try {
				// A failure to create the folder is ignored. Later writes then fail and are
				// swallowed in addBatchAgentMessage.
				_fileMsgPath.mkdirs();
			} catch(Throwable e) {}
		}
		return _fileMsgPath;
	}
	/**
	 * JexConnection 클로즈
	 * @param idoCon 클로즈할 커넥션
	 */
	private void closeConnection(JexConnection idoCon) {
		if(idoCon != null) {
			try {
				idoCon.close();
			} catch(Exception e2) {
				e2.printStackTrace();
			}
		}
	}
	/**
	 * 컨넥션 생성
	 * @return 커넥션
	 */
	private JexConnection getJexConnection() {
		JexConnection conn = JexSystemConnectionManager.createSystemConnection();
		((JexConnectionImpl)conn).setNormalMode();
		return conn;
	}
	/**
	 * 도메인을 생성한다.
	 * @param domainClass 도메인 클래스
	 * @return 도메인 객체
	 */
	public JexData createJexIDOData(Class<?> domainClass) {
		// Every domain object is aimed at getTarget(). A subclass that overrides getTarget moves
		// all of this loader's queries to another target.
		JexIDOData idoData = (JexIDOData)JexSystem.createJexData(domainClass.getName());
		idoData.set_Target(getTarget());
		return idoData;
	}
	/**
	 * 타겟.
	 * @return BIZ_DB
	 */
	public String getTarget() {
		return "BIZ_DB";
	}
	public List<Map<String, String>> getBatchClassInfos()  throws JexException, JexBIZException {
		List<Map<String, String>> result = new LinkedList<Map<String, String>>();
		JexConnection con = null;
		try {
			con = getJexConnection();
			DJEX_BATCH_TASK_INF_R001In in = (DJEX_BATCH_TASK_INF_R001In)createJexIDOData(DJEX_BATCH_TASK_INF_R001In.class);
			in.setPrjId(getProjectId());
			JexDataList rec = con.executeList(in);
			if(JexDomainUtil.isError(rec)) throw new JexBIZException(rec);
			DJEX_BATCH_TASK_INF_R001Out out = null;
			Map<String, String> map = null;
			JSONObject json = null;
			String strTmp = null;
			while(rec.next()) {
				out = (DJEX_BATCH_TASK_INF_R001Out)rec.get();
				strTmp = out.getPrptInf();
				// Rows with no property text, or whose properties have a blank CMP_ID, produce no
				// entry.
				if(StringUtil.isBlank(strTmp)) continue;
				json = JSONObject.fromObject(strTmp);
				if(StringUtil.isBlank(json.getString("CMP_ID"))) continue;
				map = new HashMap<String, String>();
				map.put("TASK_ID", json.getString("CMP_ID"));
				map.put("CLS_NM", json.getString("CLS_NM"));
				map.put("MTHD_NM", json.getString("MTHD_NM"));
				result.add(map);
			}
			return result;
		} finally {
			if(con != null) {
				try { con.close(); } catch(Throwable t) {}
				con = null;
			}
		}
	}
	public synchronized void updateBoxInfo() throws JexException, JexBIZException {
		// Only refreshes a cache that is already loaded. If nothing is loaded yet, the next
		// getBoxInfo call reads fresh data anyway.
		if(_boxInfo == null) return;
		// 새로운 BOX 정보를 읽어 들인다.
		JexBoxInfo[] infos = loadBoxInfo();
		if(infos == null) {
			_boxInfo = null;
			return;
		}
		// 기존에 등록된 데이터와 비교해서 업데이트를 한다.
		JexBoxInfo[] infoOld = _boxInfo;
		List<JexBoxInfo> list = new LinkedList<JexBoxInfo>();
		boolean bFind = false;
		for(JexBoxInfo newInfo : infos) {
			bFind = false;
			// A matching box keeps its existing object, updated in place, so references held
			// elsewhere stay in use. Boxes missing from the new load are dropped. The order
			// follows the new load.
			for(JexBoxInfo oldInfo : infoOld) {
				if(newInfo.getId().equals(oldInfo.getId())) {
					oldInfo.updateBoxInfo(newInfo);
					list.add(oldInfo);
					bFind = true;
					break;
				}
			}
			// 신규 추가 BOX 부분에 대한 처리
			if(!bFind) list.add(newInfo);
		}
		_boxInfo = list.toArray(new JexBoxInfo[list.size()]);
	}
}
