/*
 * Runs the schedule for one batch group: checkBatchState checks batches that look running against
 * their agents, and checkBatchSchedule starts batches that are due and moves to the next day.
 * checkBatchState first ends batches on agents that have been disconnected too long. For each
 * batch in RUNNABLE or RUN_INIT, it then either sets the batch to WAITING when its agent is
 * missing or not connected, or polls the agent with a BC002 request. checkBatchSchedule launches
 * due batches, then reloads the group's batch info when the calendar date changes. Errors are
 * caught per batch so one failure does not stop the loop.
 */
package jex.agent.batch.manager.project.group;

import jex.agent.JexAgentUtil;
import jex.agent.batch.manager.data.JexBatchInfo;
import jex.agent.batch.manager.project.JexProjectInfo;
import jex.agent.batch.manager.project.group.box.JexGroupBoxInfo;
import jex.agent.batch.manager.project.group.box.agent.JexGroupAgentInfo;
import jex.agent.batch.manager.util.JexBatchExecuteUtil;
import jex.agent.server.JexAgentServer;
import jex.agent.server.JexAgentServerConnection;
import jex.batch.common.JexBatchAgentState;
import jex.enums.JexState;
import jex.exception.JexBIZException;
import jex.exception.JexException;
import jex.json.JSONObject;
import jex.log.JexLogFactory;
import jex.log.JexLogger;
import jex.sys.JexSystem;
import jex.util.DateTime;
import jex.util.JexUtil;
import jex.util.StringUtil;

public class JexGroupSchedule {
	private static final JexLogger LOG = JexLogFactory.getLogger(JexGroupSchedule.class);
	private static final JexLogger LOG_MON = JexLogFactory.getLogger("batch_mon", JexGroupSchedule.class, false);
	private JexGroupInfo _info = null;
	/**
	 * Day the schedule is working on, as YYYYMMDD; the first checkBatchSchedule call after
	 * midnight sees a different date and triggers changeDate.
	 */
	private String _strStartDate = DateTime.getInstance().getDate("YYYYMMDD");
	private JexProjectInfo _projectInfo = null;
	private JexBatchExecuteUtil _executeUtil = new JexBatchExecuteUtil();
	/**
	 * Construction time; isAllConnectServer stops waiting for agents once 30000 ms have passed
	 * since this moment.
	 */
	private long _lStartTime = System.currentTimeMillis();
	public JexGroupSchedule(JexProjectInfo prjInfo, JexGroupInfo info) {
		_info = info;
		_projectInfo = prjInfo;
	}
	
	public JexProjectInfo getJexBatchProjectInfo() {
		return _projectInfo;
	}

	public JexBatchExecuteUtil getExecuteUtil() {
		return _executeUtil;
	}

	public JexGroupInfo getGroupInfo() {
		return _info;
	}

	public String getStartDate() {
		return _strStartDate;
	}

	public void checkBatchState() throws JexException, JexBIZException {
		// Failures here are ignored so the per-batch checks below still run.
		try {
			checkServerState();
		} catch (Throwable e) {}
		
		JexBatchInfo[] batchInfos = getGroupInfo().getBatchInfos();
		for (JexBatchInfo info : batchInfos) {
			try {
				// A batch that is not runnable today is skipped even if its state says it is
				// running.
				if (!info.isTodayRunnable()) continue;
			
				if (info.getJexState() == JexState.RUNNABLE || info.getJexState() == JexState.RUN_INIT) {
					if (info.getServerInfo() == null || info.getServerInfo().getState() != JexBatchAgentState.CONNECT) {
						// With no agent, or an agent that is not CONNECT, forceStop is true, so
						// endBatch sets WAITING without the average-runtime test.
						endBatch(null, info, true);
					
					} else if (System.currentTimeMillis() - info.getLastAccessTime() > 30000) {
						// Polls only when the last access is more than 30 s old: 31 s ago polls,
						// 29 s ago does nothing on this pass.
						updateBatchInfo(info);
					}
				}
				
			} catch (Throwable t) {
				if (LOG.isDebug()) LOG.error(t);
			}
		}
	}

	public void checkBatchSchedule() throws JexException, JexBIZException {
		// TODO 서버가 모두 접속되면 처리한다.
		if (!JexSystem.isDebugMode()) {
			// Outside debug mode, no batch starts until every agent is connected or 30 s have
			// passed since construction.
			if (!isAllConnectServer()) return;
		}
		
		try {
			// A paused group starts no batches, but the date check below still runs.
			if (!getGroupInfo().isPause()) {
				checkBatchJob();
			}
		} catch (Throwable e) {}

		if (!getStartDate().equals(DateTime.getInstance().getDate("YYYYMMDD"))) {
			changeDate();
		}
	}

	/**
	 * The start date advances even when the refresh fails, so a failed refresh is not retried the
	 * same day.
	 */
	private void changeDate() {
		try {
			getGroupInfo().updateBatchInfo();
		} catch (Throwable t) {
			if (LOG.isDebug()) LOG.error(t);
		}
		
		_strStartDate = DateTime.getInstance().getDate("YYYYMMDD");
	}

	private boolean isAllConnectServer() throws JexException, JexBIZException {
		// 시작 후 30초가 지나면 접속 여부와 관계없이 진행한다.
		if (System.currentTimeMillis() - _lStartTime > 30000) return true;
		// With no boxes there is nothing to wait for.
		if (getGroupInfo().getBoxInfo() == null) return true;
		
		for (JexGroupBoxInfo boxInfo : getGroupInfo().getBoxInfo()) {
			if (!boxInfo.isAllConnectAgent()) return false;
		}
		
		return true;
	}

	/**
	 * Only batches that are not already RUNNABLE or RUN_INIT are offered to isStartBatch; the
	 * execute util launches the ones it accepts.
	 */
	private void checkBatchJob() throws JexException, JexBIZException {
		JexBatchInfo[] batchInfos = getGroupInfo().getBatchInfos();
		for (JexBatchInfo info : batchInfos) {
			try {
				if (info.isTodayRunnable()) {
					if (info.getJexState() != JexState.RUNNABLE && info.getJexState() != JexState.RUN_INIT) {
						if (isStartBatch(info)) {
							getExecuteUtil().executeBatch(getGroupInfo(), info);
						}
					}
					
				}
				
			} catch (Throwable t) {
				// Logs only in debug mode; if toJSON itself throws, it falls back to logging just
				// the id and name.
				if (LOG.isDebug()) {
					if (info != null) {
						try {
							LOG.error(info.getBatchId() + ":" + info.getBatchNm() + ":" + info.toJSON(), t);
						} catch (Throwable tt) {
							LOG.error(info.getBatchId() + ":" + info.getBatchNm(), t);
						}
					} else {
						LOG.error(t);
					}
				}
			}
		}
	}

	public void updateBatchInfo() {
	}

	/**
	 * Asks the batch's agent for the current status of the batch and copies it into the batch
	 * info, or ends the batch when the agent cannot answer for it.
	 */
	private void updateBatchInfo(JexBatchInfo info) {
		JexAgentServerConnection conn = null;
		try {
			if (!JexAgentServer.getInstance().isConnected(getJexBatchProjectInfo().getId(), info.getServerInfo().getBoxInfo().getId(), info.getServerInfo().getId())) {
				endBatch(info.getServerInfo(), info, true);
				
			} else {
				conn = JexAgentServerConnection.createConnection(getJexBatchProjectInfo().getId(), info.getServerInfo().getBoxInfo().getId(), info.getServerInfo().getId());
				// The request names the batch by both id and UUID.
				JSONObject request = JexAgentUtil.createJSON("JEXBATCH", "BC002");
				request.put("BATCH_ID", info.getBatchId());
				request.put("BATCH_UUID", info.getBatchUUId());
				
				//Response
				JSONObject response = conn.execute(request);
				if (!JexAgentUtil.isError(response)) {
					if (!StringUtil.isBlank(response.getString("BATCH_ID"))) {
						try {
							// ST_CD must match a JexState constant name; otherwise valueOf throws
							// and the catch below forces the batch to WAITING. Each count is read
							// with -1 passed as the default.
							info.setJexState(JexState.valueOf(response.getString("ST_CD")), JexUtil.toInt(response.get("TOTL_NCNT"), -1), JexUtil.toInt(response.get("SCSS_NCNT"), -1), JexUtil.toInt(response.get("ERR_NCNT"), -1), response.getString("RSLT_CD"), response.getString("RSLT_MSG"));
						} catch (Throwable t) {
							if (LOG.isError()) LOG.error("JSON :: " + response, t);
							endBatch(info.getServerInfo(), info, true);
						}
					} else {
						// A successful reply without BATCH_ID means the agent does not report this
						// batch.
						endBatch(info.getServerInfo(), info, true);
					}
				} else {
					// An error reply ends the batch only when BATCH_UUID is blank; otherwise the
					// state is left unchanged until the next poll.
					if (StringUtil.isBlank(response.getString("BATCH_UUID"))) {
						endBatch(info.getServerInfo(), info, true);
					}
				}
			}
		} catch (Throwable t) {
			if (LOG.isDebug()) LOG.error(t);
		}
	}

	private void checkServerState() throws JexException, JexBIZException {
		for (JexGroupBoxInfo boxInfo : getGroupInfo().getBoxInfo()) {
			if (boxInfo.getAgentInfo() != null) {
				for (JexGroupAgentInfo agentInfo : boxInfo.getAgentInfo()) {
					try {
						// 실행중인 배치가 있는 에이전트가 10초 넘게 DISCONNECT 상태이면 배치를 종료로 처리한다.
						if (agentInfo.getState() == JexBatchAgentState.DISCONNECT && agentInfo.getRunBatchCount() > 0) {
							// Waits 10000 ms after the last state change: an agent disconnected
							// for 12 s has its batches ended, one disconnected for 8 s does not
							// yet.
							if (System.currentTimeMillis() - agentInfo.getLastStateTime() > 10000) {
								try {
									// The agent stays locked while its batches are ended.
									// forceStop is false here, so endBatch applies its
									// average-runtime test.
									agentInfo.getAgentInfo().lock();
									for (JexBatchInfo batchInfo : agentInfo.getBatchInfos()) {
										endBatch(agentInfo, batchInfo, false);
									}
								} finally {
									agentInfo.getAgentInfo().unlock();
								}
							}
						}
					} catch (Throwable je) {
						if (LOG.isError()) LOG.error(je);
					}
				}
			}
		}
	}

	/**
	 * Sets the batch to WAITING with code N001. Forced ends and end-time code 'C' always do this.
	 * Otherwise the batch waits only if it has been idle longer than its average run time: with
	 * nTime 60000 and a last access 90 s ago it becomes WAITING, and at 40 s it is left alone.
	 */
	private void endBatch(JexGroupAgentInfo serverInfo, JexBatchInfo batchInfo, boolean forceStop) throws JexException, JexBIZException {
		try {
			if (serverInfo != null) serverInfo.getAgentInfo().lock();
			
			// 강제 종료는 대기로 처리한다.
			if (forceStop || 'C' == batchInfo.getEndTimeCd()) {
				batchInfo.setJexState(JexState.WAITING, "N001", "Connection close type : " + batchInfo.getEndTimeCd());
			
			} else {
				// 평균 수행 시간보다 오래 응답이 없으면 대기로 처리한다.
				int nTime = getJexBatchProjectInfo().getJexBatchDataLoader().getAverageBatchRunTime(getGroupInfo().getId(), batchInfo.getBatchId());
				if (System.currentTimeMillis() - batchInfo.getLastAccessTime() > nTime) {
					batchInfo.setJexState(JexState.WAITING, "N001", "Connection close type : " + batchInfo.getEndTimeCd());
				}
			}
		} finally {
			if (serverInfo != null) serverInfo.getAgentInfo().unlock();
		}
	}

	private boolean isStartBatch(JexBatchInfo info) throws JexException, JexBIZException {
		// 오늘 배치인가?
		if (!info.isTodayRunnable()) return false;
		
		// 이미 실행중인 에이전트가 있는가?
		if (getGroupInfo().getBoxInfo() != null) {
			for (JexGroupBoxInfo boxInfo : getGroupInfo().getBoxInfo()) {
				for (JexGroupAgentInfo agentInfo : boxInfo.getAgentInfo()) {
					// A batch already held by any agent is not started a second time.
					if (agentInfo.getBatchInfo(info.getBatchId()) != null) return false;
				}
			}
		}

		{// 수행 시간이 도달하였는가?
			// Times are compared as hhmmss integers: "093000" gives 93000, which is above 91500 at
			// 09:15:00, so the batch is too early.
			int nStartTime = Integer.parseInt(info.getExecStrTm());
			int nDate = Integer.parseInt(DateTime.getInstance().getDate("hh24miss"));
			if (nStartTime > nDate) return false;
			long lNextStartTime = info.getNextRunTime();
			if (LOG_MON.isDebug()) LOG_MON.debug(info.getBatchId() + ":: Execute Batch1 Time 1 :: " + lNextStartTime + " :: " + DateTime.getInstance().getDate(lNextStartTime, "YYYY/MM/DD hh24:mi:ss"));
			if (LOG_MON.isDebug()) LOG_MON.debug(info.getBatchId() + ":: Execute Batch1 Time 2 :: " + System.currentTimeMillis() + " :: " + DateTime.getInstance().getDate("YYYY/MM/DD hh24:mi:ss"));
			// A negative next run time means no further run is scheduled.
			if (lNextStartTime < 0) return false;
			// The batch is due only once the clock has passed the next run time; otherwise it
			// falls through to false.
			if (System.currentTimeMillis() > lNextStartTime) return true;
		}

		return false;
	}
}
