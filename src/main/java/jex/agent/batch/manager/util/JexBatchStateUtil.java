/*
 * Applies batch state reports to in-memory batch records and forwards start and end events to a
 * project's or group's IJexBatchDataLoader. A report from an agent without a parent UUID is
 * matched by project, group, box, agent and batch id. It is applied only when its batch UUID
 * matches the record the agent is running. A report with a parent UUID goes straight to the
 * project's loader instead. Lookups, updates and loader calls run inside try blocks that log
 * failures rather than throw them.
 */
package jex.agent.batch.manager.util;

import java.util.ArrayList;
import java.util.List;

import jex.agent.batch.manager.JexBatchManager;
import jex.agent.batch.manager.data.JexBatchInfo;
import jex.agent.batch.manager.data.JexSubBatchInfo;
import jex.agent.batch.manager.ext.IJexBatchDataLoader;
import jex.agent.batch.manager.project.JexProjectInfo;
import jex.agent.batch.manager.project.group.JexGroupInfo;
import jex.agent.batch.manager.project.group.box.JexGroupBoxInfo;
import jex.agent.batch.manager.project.group.box.agent.JexGroupAgentInfo;
import jex.batch.common.util.JexBatchUtil;
import jex.enums.JexState;
import jex.json.JSONArray;
import jex.json.JSONObject;
import jex.log.JexLogFactory;
import jex.log.JexLogger;
import jex.util.StringUtil;

public class JexBatchStateUtil {
	private static final JexLogger LOG = JexLogFactory.getLogger(JexBatchStateUtil.class);
	
	/**
	 * 설  명 : 배치 시작 정보 처리
	 * @param batchInfo
	 */
	public static void startBatchInfo(JexBatchInfo batchInfo,long startTime,String groupId,String serverId){
		// Reports a start (RUNNABLE) with blank code and message through the batch's group loader.
		setBatchState(batchInfo, JexState.RUNNABLE, "", "");
	}
	/**
	 * 설  명 : 배치 종료 정보 처리
	 * @param batchInfo
	 * @param code
	 * @param desc
	 */
	public static void stopBatchInfo(JexBatchInfo batchInfo,String code,String desc){
		// Reports an end (WAITING) with the given code and description through the batch's group
		// loader.
		setBatchState(batchInfo, JexState.WAITING, code, desc);
	}
	/**
	 * 설  명 : 에이전트가 보낸 배치 상태 반영
	 * @param json
	 */
	public static void setBatchState(String prjId,String boxId,String agentId,JSONObject json){
		String strPrntUUId = JexBatchUtil.getPrntUUId(json);
		// A blank parent UUID marks a top-level batch report. Anything else is a sub-batch event
		// and is passed to the loader with the error code and message rather than the result ones.
		if(StringUtil.isBlank(strPrntUUId)){
			String strGroupId = JexBatchUtil.getGroupId(json);
			String strBatchId = JexBatchUtil.getBatchId(json);
			String strBatchUuid = JexBatchUtil.getBatchUUId(json);
			JexState state = JexBatchUtil.getStCd(json);
			String strCode = JexBatchUtil.getResultCode(json);
			String strMsg = JexBatchUtil.getResultMessage(json);
			int nTotCnt = JexBatchUtil.getTotalCount(json);
			int nScssCnt = JexBatchUtil.getSuccessCount(json);
			int nErrCnt = JexBatchUtil.getErrorCount(json);
			JSONArray subRec = JexBatchUtil.getSubRecord(json);
			try{
				// Each missing level (project, group, box or agent) ends the update silently.
				JexProjectInfo prjInfo = JexBatchManager.getInstance().getProjectInfo(prjId);
				if(prjInfo == null){
					return;
				}
				JexGroupInfo groupInfo = prjInfo.getGroupInfo(strGroupId);
				if(groupInfo == null){
					return;
				}
				JexGroupBoxInfo boxInfo = groupInfo.getBoxInfo(boxId);
				if(boxInfo == null){
					return;
				}
				JexGroupAgentInfo serverInfo = boxInfo.getAgentInfo(agentId);
				if(serverInfo == null){
					return;
				}
				
				JexBatchInfo info = serverInfo.getBatchInfo(strBatchId);
				// A report whose UUID differs from the record's belongs to another run of the same
				// batch id and is not applied. strBatchUuid must not be null here.
				if(info == null || (info != null && !strBatchUuid.equals(info.getBatchUUId()))){
					if(info == null){
						System.out.println(new StringBuilder("[getBatchTrace] 배치 정보 없음 ::").append(strBatchId).toString());
					}else{
						System.out.println(new StringBuilder("[getBatchTrace] 배치 정보 UUID 불일치 없음 ::").append(strBatchUuid).append("::").append(info.getBatchUUId()).toString());
					}
				}else{
					System.out.println(new StringBuilder("[getBatchTrace] 배치 정보 찾았음 ::").append(strBatchId).toString());
					
					// The sub-batch list is replaced whole from the report, or cleared when the
					// report has none.
					if(subRec != null){
						List<JexSubBatchInfo> list = new ArrayList<JexSubBatchInfo>(subRec.size());
						for(int i=0;i<subRec.size();i++){
							list.add(new JexSubBatchInfo(subRec.getJSONObject(i)));
						}
						info.setSubBatchInfo(list);
					}else{
						info.setSubBatchInfo(null);
					}
					
					info.setTotalCount(nTotCnt);
					info.setSuccessCount(nScssCnt);
					info.setFaildCount(nErrCnt);
					
					// The state is set only when it differs, so code and message are refreshed
					// only on transitions.
					if(info.getJexState() != state){
						info.setJexState(state,strCode,strMsg);
					}
					System.out.println(new StringBuilder("[getBatchTrace] 배치 정보 변경 완료 :: ").append(info.getJexState()).toString());
				}
				// Counts RUNNABLE entries in a snapshot of the agent's execute list for console
				// output only. This runs even when the report was not applied.
				JexBatchInfo[] infos = serverInfo.getBatchInfos();
				if(infos == null || infos.length < 1){
					System.out.println("[getBatchTrace] 실행중 배치 없음");
				}else{
					int nCount = 0;
					for(JexBatchInfo batchInfo : infos){
						if(batchInfo == null){
							continue;
						}
						if(batchInfo.getJexState() == JexState.RUNNABLE){
							nCount++;
						}
					}
					System.out.println(new StringBuilder("[getBatchTrace] 실행중 배치 ::").append(nCount).toString());
				}
			}catch(Throwable t){
				if(LOG.isError()){
					LOG.error(t);
				}
			}
		}else{
			setBatchState(prjId,boxId,agentId,json, JexBatchUtil.getStCd(json), JexBatchUtil.getErrorCode(json), JexBatchUtil.getErrorMessage(json));
		}
	}
	/**
	 * 설  명 : 데이터 로더로 배치 시작/종료 정보 기록
	 * @param json
	 * @param state
	 * @param code
	 * @param msg
	 */
	public static void setBatchState(String prjId,String boxId,String agentId,JSONObject json,JexState state,String code, String msg){
		try{
			JexProjectInfo prjInfo = JexBatchManager.getInstance().getProjectInfo(prjId);
			if(prjInfo == null){
				return;
			}
			IJexBatchDataLoader loader = prjInfo.getJexBatchDataLoader();
			if(loader == null){
				return;
			}
			// WAITING and RUN_ERROR count as end events and RUNNABLE as a start; other states are
			// not recorded. A missing project or loader skips recording.
			if(state == JexState.WAITING || state == JexState.RUN_ERROR){
				loader.makeBatchEndInfo(boxId,agentId,json,code,msg);
			}else if(state == JexState.RUNNABLE){
				loader.makeBatchStartInfo(json);
			}
		}catch(Throwable t){
			if(LOG.isError()){
				LOG.error(t);
			}
		}
	}
	/**
	 * 설  명 : 그룹의 데이터 로더로 배치 시작/종료 정보 기록
	 * @param batchInfo
	 */
	public static void setBatchState(JexBatchInfo batchInfo,JexState state,String code, String msg){
		try{
			// Unlike the JSON variant, this uses the batch's own group loader. A null group or
			// loader raises an exception that is caught and logged here.
			if(state == JexState.WAITING || state == JexState.RUN_ERROR){
				batchInfo.getGroupInfo().getJexBatchDataLoader().makeBatchEndInfo(batchInfo,code,msg);
			}else if(state == JexState.RUNNABLE){
				batchInfo.getGroupInfo().getJexBatchDataLoader().makeBatchStartInfo(batchInfo);
			}
		}catch(Throwable t){
			if(LOG.isError()){
				LOG.error(t);
			}
		}
	}
}
