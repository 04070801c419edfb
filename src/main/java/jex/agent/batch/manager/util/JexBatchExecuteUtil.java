/*
 * Chooses an agent server for a batch, hands the run to a background executer, and returns a
 * manager message that reports the outcome. A batch that is already RUNNABLE or RUN_INIT, or is
 * marked to stop, is refused. Otherwise the batch moves to INIT, and the target is either the
 * fixed agent named by the JSON basic-server value or the connected agent with the fewest running
 * batches. The batch then moves to RUN_INIT, just before a JexBatchExecuteInfo is queued.
 */
package jex.agent.batch.manager.util;

import jex.agent.batch.manager.JexBatchManagerMessage;
import jex.agent.batch.manager.data.JexBatchInfo;
import jex.agent.batch.manager.project.group.JexGroupInfo;
import jex.agent.batch.manager.project.group.box.JexGroupBoxInfo;
import jex.agent.batch.manager.project.group.box.agent.JexGroupAgentInfo;
import jex.agent.batch.manager.util.execute.JexBatchExecuteInfo;
import jex.agent.batch.manager.util.execute.JexBatchWorkerCreater;
import jex.batch.common.JexBatchAgentState;
import jex.batch.common.msg.JexBatchMessage;
import jex.enums.JexState;
import jex.json.JSONObject;
import jex.log.JexLogFactory;
import jex.log.JexLogger;
import jex.util.StringUtil;
import jex.util.executer.JexExecuter;

public class JexBatchExecuteUtil {
	private static final JexLogger LOG = JexLogFactory.getLogger(JexBatchExecuteUtil.class);
	
	
	/**
	 * One executer per util instance; each accepted batch run is submitted to it, and the workers
	 * come from JexBatchWorkerCreater.
	 */
	private JexExecuter _executer = new JexExecuter(new JexBatchWorkerCreater(),1,1,20,60000);
	/**
	 * 설  명 : 배치 실행
	 * @param group
	 * @param info
	 */
	public JexBatchManagerMessage executeBatch(JexGroupInfo group,JexBatchInfo info){
		try{
			// Refuses a batch that is already started or pending, or that is flagged to stop, and
			// leaves its state untouched.
			if(info.getJexState() == JexState.RUNNABLE || info.getJexState() == JexState.RUN_INIT || info.isStopBatch()){
				return new JexBatchManagerMessage("E0005",new StringBuilder("[").append(info.getJexState()).append("][isStopBatch()::").append(info.isStopBatch()).append("]").toString());
			}
			info.setJexState(JexState.INIT);
			JexGroupAgentInfo targetServer = null;
			// A blank value, or AUTO in any case, leaves targetServer null so the agent is chosen
			// automatically. Any other value must be JSON with BOX and AGENT keys, e.g.
			// {"BOX":"b1","AGENT":"a1"}.
			if(StringUtil.isBlank(info.getBascSrvr()) || "AUTO".equalsIgnoreCase(info.getBascSrvr())){
			}else{
				JSONObject json = JSONObject.fromObject(info.getBascSrvr());
				JexGroupBoxInfo boxInfo = group.getBoxInfo(json.getString("BOX"));
				if(boxInfo != null){
					targetServer = boxInfo.getAgentInfo(json.getString("AGENT"));
				}
				// A fixed target that is unknown or not connected puts the batch in WAITING with
				// E0002; there is no fallback to other agents.
				if(targetServer == null || targetServer.getState() != JexBatchAgentState.CONNECT){
					info.setJexState(JexState.WAITING, "E0002", JexBatchMessage.getMessage("E0002", info.getBascSrvr()));
					return new JexBatchManagerMessage("E0002",new StringBuilder("[").append(info.getBascSrvr()).append("]").toString());
				}
			}
			// The automatic search runs only when the group has boxes and there is no connected
			// fixed target.
			if(group.getBoxInfo() == null || (targetServer != null && targetServer.getState() == JexBatchAgentState.CONNECT)){
				
			}else{
				for(JexGroupBoxInfo box : group.getBoxInfo()){
					try{
						for(JexGroupAgentInfo agent : box.getAgentInfo()){
							if(agent.getState() != JexBatchAgentState.CONNECT){
								continue;
							}
							// Keeps the connected agent with the fewest running batches, and a tie
							// keeps the earlier agent. For example, counts 3, 1, 1 pick the second
							// agent. An error in one box is logged and the search goes on with the
							// next box.
							if(targetServer == null || targetServer.getRunBatchCount() > agent.getRunBatchCount()){
								targetServer = agent;
							}
						}
					}catch(Throwable t){
						if(LOG.isError()){
							LOG.error(JexBatchMessage.getMessage("M0001", group.getId()), t);
						}
					}
				}
			}
			// Reached with no target when no agent is connected or the group has no boxes.
			if(targetServer == null || targetServer.getState() != JexBatchAgentState.CONNECT){
				info.setJexState(JexState.WAITING, "E0002", JexBatchMessage.getMessage("E0002", info.getBascSrvr()));
				return new JexBatchManagerMessage("E0002",new StringBuilder("[").append(info.getBascSrvr()).append("]").toString());
			}
			// RUN_INIT is set before queueing, so a second call for the same batch is refused by
			// the first guard while the job is pending.
			info.setJexState(JexState.RUN_INIT);
			_executer.execute(new JexBatchExecuteInfo(targetServer,info));
			return new JexBatchManagerMessage("M0000", group.getId(),info.getBatchId());
		}catch(Throwable t){
			if(LOG.isError()){
				LOG.error(JexBatchMessage.getMessage("M0001", group.getId()), t);
			}
			// Any unexpected throwable marks the batch RUN_ERROR with E0001 and the exception
			// text.
			info.setJexState(JexState.RUN_ERROR, "E0001", new StringBuilder(String.valueOf(JexBatchMessage.getMessage("E0001", group.getId()))).append("\n").append(StringUtil.toString(t)).toString());
			return new JexBatchManagerMessage("E0001", group.getId(),StringUtil.toString(t));
		}
	}
}
