/*
 * Serves the batch manager's agent-side work requests and tracks batch agent connections. Work
 * BS001 returns a project's batch class list, BS002 applies one state record, and BS003 applies
 * several records and then stores a resource snapshot for the reporting agent. Each request is
 * resolved to a project, box and agent id, and all state goes through JexBatchManager and
 * JexBatchStateUtil. As a listener on JexAgentServer, it hands connecting batch clients to
 * JexBatchManager and removes them again on close.
 */
package jex.agent.batch.manager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import jex.agent.JexAgentUtil;
import jex.agent.annotation.JexAgentService;
import jex.agent.annotation.JexAgentWork;
import jex.agent.batch.manager.project.JexAgentInfo;
import jex.agent.batch.manager.project.JexBoxInfo;
import jex.agent.batch.manager.project.JexBoxManager;
import jex.agent.batch.manager.project.JexProjectInfo;
import jex.agent.batch.manager.project.group.box.agent.JexBatchAgentStateInfo;
import jex.agent.batch.manager.util.JexBatchStateUtil;
import jex.agent.server.IJexAgentStateListener;
import jex.agent.server.JexAgentClientInfo;
import jex.agent.server.JexAgentServer;
import jex.agent.service.IJexAgentService;
import jex.exception.JexBIZException;
import jex.exception.JexException;
import jex.json.JSONArray;
import jex.json.JSONObject;
import jex.log.JexLogFactory;
import jex.log.JexLogger;
import jex.resource.net.socket.nio.server.ext.JexNIOChannel;
import jex.util.JexUtil;

@JexAgentService(id="BATCHMGNT", name="JexBatchManager")
public class BatchAgentManager_Agent   implements IJexAgentService, IJexAgentStateListener {
	private static final JexLogger LOG_MON = JexLogFactory.getLogger("batch_mon", BatchAgentManager_Agent.class, false);
	
	@JexAgentWork(id="BS001", name="Batch Task 정보 반환")
	public JSONObject acceptBatch(JSONObject input) throws JexException, JexBIZException, IOException {
		JSONObject result = new JSONObject();
		// An unknown project, or one without a data loader, gives an empty object with no REC key.
		String strPrjId = JexAgentUtil.getProjectId(input);
		JexProjectInfo prjInfo = JexBatchManager.getInstance().getProjectInfo(strPrjId);
		if (prjInfo != null && prjInfo.getJexBatchDataLoader() != null) {
			List<Map<String, String>> rec = prjInfo.getJexBatchDataLoader().getBatchClassInfos();
			JSONArray array = new JSONArray();
			array.addAll(rec);
			result.put("REC", array);
		}
		
		return result;
	}
	
	@JexAgentWork(id="BS002", name="Batch 개별 상태 변경")
	public JSONObject setBatchInfo(JSONObject input) throws JexException, JexBIZException, IOException {
		JSONObject result = new JSONObject();
		// The whole input doubles as the state record, keyed by the ids read from it.
		JexBatchStateUtil.setBatchState(JexAgentUtil.getProjectId(input), JexAgentUtil.getBoxId(input), JexAgentUtil.getAgentId(input), input);
		return result;
	}
	
	@JexAgentWork(id="BS003", name="배치 다건 상태 변경")
	public JSONObject setBatchInfos(JSONObject input) throws JexException, JexBIZException, IOException {
		JSONObject result = new JSONObject();
		String strPrjId = JexAgentUtil.getProjectId(input);
		String strBoxId = JexAgentUtil.getBoxId(input);
		String strAgentId = JexAgentUtil.getAgentId(input);
		
		JexProjectInfo proInfo = JexBatchManager.getInstance().getProjectInfo(strPrjId);
		// An unknown project gets nothing applied, not even the records.
		if (proInfo == null) {
			return result;
		}
		
		JSONArray records = input.getJSONArray("REC");
		// A missing or empty REC array skips straight to the snapshot step; otherwise every
		// element is applied in order under the same project, box and agent ids.
		if (records != null && records.size() > 0) {
			int nSize = records.size();
			for (int i=0; i< nSize; i++) {
				JexBatchStateUtil.setBatchState(strPrjId, strBoxId, strAgentId, records.getJSONObject(i));
			}
		}
		
		// An unknown box or agent, or a stopped project (no box manager), still gets its records
		// applied; only the state snapshot is skipped.
		JexBoxManager boxManager = proInfo.getBoxManager();
		JexBoxInfo boxInfo = boxManager != null ? boxManager.getBoxInfo(strBoxId) : null;
		if (boxInfo == null) {
			return result;
		}
		
		JexAgentInfo agentInfo = boxInfo.getAgentInfo(strAgentId);
		if (agentInfo == null) {
			return result;
		}
		// The snapshot pairs the agent's current run batch count with thread, queue and memory
		// figures from the top level of the input, not from REC, passing 0 as the fallback for
		// each.
		agentInfo.addJexAgentStateInfo(new JexBatchAgentStateInfo(agentInfo.getRunBatchCount()
														 , JexUtil.toInt(input.get("JOB_THD_CNT"), 0)
														 , JexUtil.toInt(input.get("JOB_THD_IDL_CNT"), 0)
														 , JexUtil.toInt(input.get("JOB_QUE_CNT"), 0)
														 , JexUtil.toLong(input.get("TMEM"), 0L)
														 , JexUtil.toLong(input.get("FMEM"), 0L)));
		
		return result;
	}

	public BatchAgentManager_Agent() {	}
	
	public void init(Map<String, String> init) {	}
	
	/**
	 * Without this registration no initAgent or closeAgent events arrive; destroy undoes it.
	 */
	public void initiation() {
		System.out.println("BATCH_AGENT::initiation");
		JexAgentServer.getInstance().addAgentStateListener(this);
	}
	
	public void destroy() {
		System.out.println("BATCH_AGENT::destroy");
		JexAgentServer.getInstance().removeAgentStateListener(this);
	}

	public void acceptAgent(JexNIOChannel channel, JexAgentClientInfo info) {	}

	public void initAgent(JexNIOChannel channel, JexAgentClientInfo info) {
		System.out.println(new StringBuilder("BATCH_AGENT::initAgent:").append(info != null ? new StringBuilder().append(info.getAgentId()).append("::").append(info.getServiceList()).toString() : "null").toString());
		// Only clients whose service list includes JEXBATCH are handed on; the manager then drops
		// clients whose project is unknown or stopped.
		if (info != null 
			&& info.getServiceList() != null
			&& info.getServiceList().indexOf("JEXBATCH") != -1) {
			System.out.println(new StringBuilder("BATCH_AGENT::addAgentClient:").append(info).toString());
			JexBatchManager.getInstance().addAgentClient(info, channel);
		}
	}

	public void closeAgent(JexNIOChannel channel, JexAgentClientInfo info) {
		// Clients not flagged as registered are ignored.
		if (!info.isRegister()) {
			return;
		}
		System.out.println(new StringBuilder("BATCH_AGENT::closeAgent:").append(info != null ? info.getAgentId() : "null").toString());
		JexBatchManager.getInstance().removeAgentClient(info);
	}
}
