/*
 * Holds one batch's schedule definition and its runtime status within a group, and works out when
 * the batch should next start. setJexState is the central transition. It records the state through
 * JexBatchStateUtil, detaches the agent on waiting, shutdown or error, and issues a new run id and
 * resets the counters on INIT. It also drops the queued start time on RUNNABLE and carries out a
 * deferred definition reload. getNextRunTime reads the repeat fields to return the next start in
 * milliseconds, and may move the batch to TERMINATED itself. stopBatch and updateBatchInfo reach
 * the group's data loader to mirror user stops and to reload the definition.
 */
package jex.agent.batch.manager.data;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import jex.agent.batch.manager.JexBatchManagerMessage;
import jex.agent.batch.manager.project.group.JexGroupInfo;
import jex.agent.batch.manager.project.group.box.agent.JexGroupAgentInfo;
import jex.agent.batch.manager.util.JexBatchStateUtil;
import jex.batch.common.util.JexBatchUtil;
import jex.enums.JexState;
import jex.exception.JexBIZException;
import jex.json.JSONArray;
import jex.json.JSONObject;
import jex.log.JexLogFactory;
import jex.log.JexLogger;
import jex.util.DateTime;
import jex.util.JexUtil;
import jex.util.StringUtil;

public class JexBatchInfo {
	private static final JexLogger LOG = JexLogFactory.getLogger(JexBatchInfo.class);
	private String _strBatchId = null;
	private String _strBatchNm = null;
	private String _strDescCtt = null;
	private List<JexBatchTaskInfo> _listTaskInfo = null;
	private List<String> _listUserSetTaskInfoInput = null;
	private String _strReptStrDt = null;
	private char _cReptCycDv = 'D';
	private int _nReptCyc = 0;
	private char[] _caWkBtwExecWday = null;
	private int[] _naMmBtwExecDt = null;
	private String _strBatchDdDvCd = "A";
	/**
	 * Repeat unit. 'X' means a single run per day, for both getNextRunTime and setJexState; 'H'
	 * and 'M' scale _nReptTm to hours or minutes; any other value leaves _nReptTm in seconds.
	 */
	private char _cReptTmUnit = 'X';
	private int _nReptTm = 0;
	private String _strExecStrTm = "";
	private String _strExecEndTm = "";
	/**
	 * Only stored and exported as ERR_NEXT_EXEC_YN in this class.
	 */
	private boolean _bERR_NEXT_EXEC_YN = true;
	/**
	 * When true, the next run is measured from the last end time; when false, it is taken from the
	 * head of _vectReptStartTime. toJSON exports this as END or STR.
	 */
	private boolean _bREPT_BASC_END = true;
	/**
	 * Queue of planned start times in epoch milliseconds; index 0 is the next start, and it is
	 * removed when the batch becomes RUNNABLE in start-based mode.
	 */
	private Vector<Long> _vectReptStartTime = null;
	// 오류 및 메세지를 담을 변수.
	private String _strCheckMsg = "";
	private boolean _bUserStop = false;
	private long _lLastEndTime = 0;
	private long _lLastAccessTime = 0;
	/**
	 * Stamped whenever an agent is attached by setServerInfo and cleared on RUN_INIT.
	 */
	private long _lAgentCallTime = 0;
	private char _cEndTimeCd = 'A';
	private String _strBascSrvr = null;
	private JexState _state = JexState.NEW;
	private long _lStartTime = 0;
	private String _strBatchUUId = null;
	/**
	 * The three counters are set to -1 on INIT, before any count is reported.
	 */
	private int _nTotalCount = 0;
	private int _nSuccessCount = 0;
	private int _nFaildCount = 0;
	private JexGroupAgentInfo _serverInfo = null;
	/**
	 * Set when a reload was asked for during a run; setJexState performs the reload on the next
	 * transition.
	 */
	private boolean _bUpdateInfo = false;
	private String _strDlimId = null;
	private JexGroupInfo _groupInfo = null;
	private List<JexSubBatchInfo> _childInfo = null;

	protected JexBatchInfo(
		JexGroupInfo groupInfo
	) {
		_groupInfo = groupInfo;
	}

	public void setJexState(
		JexState state
	) {
		// The message is blank, so the current check message is kept.
		setJexState(state, "", "");
	}

	public void setJexState(
		JexState state,
		String code,
		String msg
	) {
		// getInfoLock and unInfoLock have empty bodies in this class; the finally keeps them
		// paired for any override.
		try {
			getInfoLock();
			_state = state;
			// JexBatchStateUtil receives the requested state even when the WAITING branch below
			// replaces _state with NOTRUN or TERMINATED.
			JexBatchStateUtil.setBatchState(this, state, code, msg);

			if (state == JexState.RUN_INIT) {
				_lAgentCallTime = 0;
			}

			// setServerInfo(null) removes this batch from its previous agent's list, so an agent
			// never keeps a batch that is waiting or shut down.
			if (state == JexState.WAITING || state == JexState.SHUTDOWN) {
				setServerInfo(null);
				_childInfo = null;

				if (state == JexState.WAITING) {
					setLastEndTime(System.currentTimeMillis());

					// A user stop turns WAITING into NOTRUN. Otherwise, with unit 'X', the day's
					// only run is done, so the batch becomes TERMINATED and the message shows the
					// end time.
					if (isStopBatch()) {
						_state = JexState.NOTRUN;
					}
					else {
						if (getReptTmUnit() == 'X') {
							setCheckMsg(new StringBuilder("[")
											.append(DateTime.getInstance().getDate(getLastEndTime(), "hh24:mi:ss"))
											.append("] 에 구동 하였습니다. ")
											.toString()
							);

							_state = JexState.TERMINATED;
						}
					}
				}
			}
			else if (state == JexState.INIT) {
				_strBatchUUId = JexBatchUtil.createBatchUUId();
				setTotalCount(-1);
				setSuccessCount(-1);
				setFaildCount(-1);
			}
			else if (state == JexState.RUNNABLE) {
				// In start-based mode the consumed start time is popped here, so getNextRunTime
				// sees the following one.
				if (!isReptBascEnd()) {
					if (getReptStartTime().size() > 0) {
						getReptStartTime().remove(0);
					}
				}

				setStartTime(System.currentTimeMillis());
			}
			else if (state == JexState.RUN_ERROR || state == JexState.ERROR) {
				setServerInfo(null);
			}

			// A blank message leaves the previous check message in place.
			if (!StringUtil.isBlank(msg)) {
				setCheckMsg(msg);
			}

			// If the new state is RUNNABLE or RUN_INIT, updateBatchInfo defers again and leaves
			// the flag set; otherwise it reloads now.
			if (isUpdateInfo()) {
				updateBatchInfo();
			}

			updateLastAccessTime();
		}
		finally {
			unInfoLock();
		}
	}

	public void setJexState(
		JexState state,
		int totalCnt,
		int succesCnt,
		int errorCnt,
		String code,
		String msg
	) {
		// Counters are set before the state. Passing INIT therefore overwrites them with -1 again.
		setTotalCount(totalCnt);
		setSuccessCount(succesCnt);
		setFaildCount(errorCnt);
		setJexState(
			state,
			code,
			msg
		);
	}

	public long getAgentCallTime() {
		return _lAgentCallTime;
	}

	public long getLastAccessTime() {
		return _lLastAccessTime;
	}

	protected void updateLastAccessTime() {
		_lLastAccessTime = System.currentTimeMillis();
	}

	public void getInfoLock() {
	}

	public void unInfoLock() {
	}

	public JexState getJexState() {
		return _state;
	}

	public String getBatchId() {
		return _strBatchId;
	}

	public String getBatchNm() {
		return _strBatchNm;
	}

	public String getDescCtt() {
		return _strDescCtt;
	}

	/** 
	 *	사용자가 설정한 태스크 입력값.
	 */ 
	public List<String> getUserSetTaskInput() {
		return _listUserSetTaskInfoInput;
	}

	public void setUserSetTaskInput(List<String> userSetTaskInput) {
		_listUserSetTaskInfoInput = userSetTaskInput;
	}

	public List<JexBatchTaskInfo> getTaskInfo() {
		return _listTaskInfo;
	}

	public String getReptStrDt() {
		return _strReptStrDt;
	}

	public char getReptCycDv() {
		return _cReptCycDv;
	}

	public int getReptCyc() {
		return _nReptCyc;
	}

	public char[] getWkBtwExecWday() {
		return _caWkBtwExecWday;
	}

	public int[] getMmBtwExecDt() {
		return _naMmBtwExecDt;
	}

	public String getBatchDdDvCd() {
		return _strBatchDdDvCd;
	}

	public char getReptTmUnit() {
		return _cReptTmUnit;
	}

	public int getReptTm() {
		return _nReptTm;
	}

	public String getExecStrTm() {
		return _strExecStrTm;
	}

	public String getExecEndTm() {
		return _strExecEndTm;
	}

	public String getBascSrvr() {
		return _strBascSrvr;
	}

	public boolean isErrNextExec() {
		return _bERR_NEXT_EXEC_YN;
	}

	public boolean isStopBatch() {
		return _bUserStop;
	}

	/**
	 * False only for TERMINATED, INIT_ERROR and NOTRUN.
	 */
	public boolean isTodayRunnable() {
		if (_state != JexState.TERMINATED
				&& _state != JexState.INIT_ERROR
				&& _state != JexState.NOTRUN) {
			return true;
		}

		return false;
	}

	/**
	 * These two states count as running, which makes updateBatchInfo defer its reload.
	 */
	public boolean isRunState() {
		if (_state == JexState.RUNNABLE || _state == JexState.RUN_INIT) {
			return true;
		}

		return false;
	}

	public void stopBatch(
		boolean userStop
	) {
		stopBatch(userStop, false);
	}

	public void stopBatch(
		boolean userStop,
		boolean force
	) {
		stopBatch(userStop, force, true);
	}

	protected void stopBatch(
		boolean userStop,
		boolean force,
		boolean updateDB
	) {
		// The in-memory state changes first. Loader failures are swallowed, so memory and storage
		// can disagree afterwards.
		_bUserStop = userStop;

		if (_bUserStop) {
			setJexState(JexState.NOTRUN);

			if (updateDB) {
				try {
					getGroupInfo().getJexBatchDataLoader().stopBatch(getGroupInfo().getId(), getBatchId(), force);
				}
				catch (Throwable e) {
				}
			}
		}
		else {
			// Unstopping goes through INIT, which issues a new run id and resets the counters to
			// -1.
			setJexState(JexState.INIT);

			if (updateDB) {
				try {
					getGroupInfo().getJexBatchDataLoader().startBatch(getGroupInfo().getId(), getBatchId());
				}
				catch (Throwable e) {
				}
			}
		}
	}

	public long getLastEndTime() {
		return _lLastEndTime;
	}

	public char getEndTimeCd() {
		return _cEndTimeCd;
	}

	public void setEndTimeCd(
		char endTimeCd
	) {
		_cEndTimeCd = endTimeCd;
	}

	public void setLastEndTime(
		long time
	) {
		_lLastEndTime = time;
	}

	public void setBascSrvr(
		String bascSrvr
	) {
		_strBascSrvr = bascSrvr;
	}

	public void setErrNextExec(
		boolean errNextExec
	) {
		_bERR_NEXT_EXEC_YN = errNextExec;
	}

	public void setBatchId(
		String batchId
	) {
		_strBatchId = batchId;
	}

	public void setBatchNm(
		String batchNm
	) {
		_strBatchNm = batchNm;
	}

	public void setDescCtt(
		String descCtt
	) {
		_strDescCtt = descCtt;
	}

	public void setTaskInfo(
		List<JexBatchTaskInfo> taskInfo
	) {
		_listTaskInfo = taskInfo;
	}

	public void setReptStrDt(
		String reptStrDt
	) {
		_strReptStrDt = reptStrDt;
	}

	public void setReptCycDv(
		char reptCycDv
	) {
		_cReptCycDv = reptCycDv;
	}

	public void setReptCyc(
		int reptCyc
	) {
		_nReptCyc = reptCyc;
	}

	public void setWkBtwExecWday(
		char[] wkBtwExecWday
	) {
		_caWkBtwExecWday = wkBtwExecWday;
	}

	public void setMmBtwExecDt(
		int[] mmBtwExecDt
	) {
		_naMmBtwExecDt = mmBtwExecDt;
	}

	public void setBatchDdDvCd(
		String batchDdDvCd
	) {
		_strBatchDdDvCd = batchDdDvCd;
	}

	public void setReptTmUnit(
		char reptTmUnit
	) {
		_cReptTmUnit = reptTmUnit;
	}

	public void setReptBascEnd(
		boolean reptBascEnd
	) {
		_bREPT_BASC_END = reptBascEnd;
	}

	public void setReptTm(
		int reptTm
	) {
		_nReptTm = reptTm;
	}

	public void setExecStrTm(
		String execStrTm
	) {
		_strExecStrTm = execStrTm;
	}

	public void setReptStartTime(
		Vector<Long> timeList
	) {
		_vectReptStartTime = timeList;
	}

	public Vector<Long> getReptStartTime() {
		return _vectReptStartTime;
	}

	public void setExecEndTm(
		String execEndTm
	) {
		_strExecEndTm = execEndTm;
	}

	public boolean isReptBascEnd() {
		return _bREPT_BASC_END;
	}

	public void setCheckMsg(
		String msg
	) {
		// Prefixes the batch id, e.g. id B01 and msg x give "[B01] x".
		_strCheckMsg = new StringBuilder("[").append(getBatchId()).append("] ").append(msg).toString();
	}

	public String getCheckMsg() {
		return _strCheckMsg;
	}

	public long getNextRunTime() {
		// Unit 'X' returns the configured start time, or the current time when none is set.
		if (getReptTmUnit() == 'X') {
			if (StringUtil.isBlank(getExecStrTm())) {
				return Calendar.getInstance().getTimeInMillis();
			}

			return DateTime.getInstance().getCalendar(getExecStrTm()).getTimeInMillis();
		}

		// Times are compared as hhmmss integers, e.g. end 183000 against now 19:05:10 (190510)
		// means the window has closed, so the batch is TERMINATED and -1 is returned.
		int nEndTime = JexUtil.toInt(getExecEndTm());
		int nNowTime = Integer.parseInt(DateTime.getInstance().getDate("hh24miss"));

		if (nEndTime < nNowTime) {
			// The message set below overrides any message set by this transition.
			setJexState(JexState.TERMINATED);
			setCheckMsg(new StringBuilder(" 작업 종료시간이 지났습니다. [")
							.append(
								DateTime.getInstance().getDate(
									getExecEndTm(),
									"hh24:mi:ss"
								)
							)
							.append("] 까지 입니다.. ")
							.toString()
			);

			return -1;
		}

		int nStartTime = Integer.parseInt(getExecStrTm());

		// Before the window opens, the next run is the start of the window.
		if (nStartTime > nNowTime) {
			return DateTime.getInstance().getCalendar(getExecStrTm()).getTimeInMillis();
		}

		// End-based: the first run uses the window start. Later runs use last end plus the
		// interval minus 1 ms, e.g. 5 with 'M' gives 300 s, or 299999 ms, after an end at 1000000,
		// so 1299999. An interval of 0 returns the last end itself.
		if (isReptBascEnd()) {
			if (getLastEndTime() < 1) {
				return DateTime.getInstance().getCalendar(getExecStrTm()).getTimeInMillis();
			}

			long lMaxWaitTime = 0;

			if (getReptTm() > 0) {
				int nSec = getReptTm();

				if (getReptTmUnit() == 'H') {
					nSec = nSec * 3600;
				}
				else if (getReptTmUnit() == 'M') {
					nSec = nSec * 60;
				}

				lMaxWaitTime = TimeUnit.SECONDS.toMillis(nSec);
				lMaxWaitTime = lMaxWaitTime - 1;
			}

			return getLastEndTime() + lMaxWaitTime;
		}
		else {
			// Start-based: both checks return the head of the queue; an empty queue ends the batch
			// for the day with -1.
			if (getLastEndTime() < 1 && getReptStartTime().size() > 0) {
				return getReptStartTime().get(0);
			}

			if (getReptStartTime() != null && getReptStartTime().size() >= 1) {
				return getReptStartTime().get(0);
			}

			setJexState(JexState.TERMINATED);
			setCheckMsg(" 작업 종료시간이 지났습니다. ");
			return -1;
		}
	}

	/**
	 * Serializes the definition under storage-style keys; runtime state, counters and the run id
	 * are not included.
	 */
	public JSONObject toJSON() {
		JSONObject result = new JSONObject();
		result.put("BATCH_ID", getBatchId());
		result.put("BATCH_NM", getBatchNm());
		result.put("DESC_CTT", getDescCtt());
		result.put("DLIM_ID", getDlimId());

		// TASK_INF is written only when a task list is set.
		if (getTaskInfo() != null) {
			JexBatchTaskInfo taskInfo = null;
			JSONObject jsonTask = null;
			JSONArray taskInfos = new JSONArray();

			for (int i = 0; i < getTaskInfo().size(); i++) {
				taskInfo = getTaskInfo().get(i);
				jsonTask = new JSONObject();
				jsonTask.put("TASK_ID", taskInfo.getTaskId());
				jsonTask.put("TASK_NM", taskInfo.getName());
				jsonTask.put("CLS_NM", taskInfo.getClassName());
				jsonTask.put("MTHD_NM", taskInfo.getMethodName());
				jsonTask.put("INPUT_DOMAIN", taskInfo.getInputDomain());
				jsonTask.put("INPUT", taskInfo.getInputValue());
				taskInfos.add(jsonTask);
			}

			result.put("TASK_INF", taskInfos);
		}

		result.put("REPT_STR_DT", getReptStrDt());
		result.put("REPT_CYC_DV", getReptCycDv());
		result.put("REPT_CYC", String.valueOf(getReptCyc()));
		StringBuilder sbTmp = new StringBuilder();

		if (getWkBtwExecWday() != null) {
			result.put("WK_BTW_EXEC_WDAY", new String(getWkBtwExecWday()));
		}

		// Month dates are joined with commas, e.g. {1, 15, 31} becomes "1,15,31".
		if (getMmBtwExecDt() != null) {
			sbTmp.setLength(0);

			for (int day : getMmBtwExecDt()) {
				if (sbTmp.length() > 0) {
					sbTmp.append(",");
				}

				sbTmp.append(day);
			}

			result.put("MM_BTW_EXEC_DT", sbTmp.toString());
		}

		result.put("BATCH_DD_DV_CD", getBatchDdDvCd());
		result.put("REPT_TM_UNIT", getReptTmUnit());
		result.put("REPT_TM", String.valueOf(getReptTm()));
		result.put("EXEC_STR_TM", getExecStrTm());
		result.put("EXEC_END_TM", getExecEndTm());
		result.put("ERR_NEXT_EXEC_YN", isErrNextExec() ? "Y" : "N");
		result.put("REPT_BASC", isReptBascEnd() ? "END" : "STR");
		result.put("END_TM_CD", getEndTimeCd());
		result.put("USR_STP", isStopBatch() ? "Y" : "N");
		// LST_RUN_TIME carries the last end time in epoch milliseconds as text.
		result.put("LST_RUN_TIME", String.valueOf(getLastEndTime()));
		result.put("BAT_SVR_ID", StringUtil.null2void(getBascSrvr()));
		return result;
	}

	public String getBatchUUId() {
		return _strBatchUUId;
	}

	public void setBatchUUId(
		String uuid
	) {
		_strBatchUUId = uuid;
	}

	public int getTotalCount() {
		return _nTotalCount;
	}

	public void setTotalCount(
		int totalCount
	) {
		_nTotalCount = totalCount;
		updateLastAccessTime();
	}

	public int getSuccessCount() {
		return _nSuccessCount;
	}

	public void setSuccessCount(
		int successCount
	) {
		_nSuccessCount = successCount;
		updateLastAccessTime();
	}

	public int getFaildCount() {
		return _nFaildCount;
	}

	public void setFaildCount(
		int faildCount
	) {
		_nFaildCount = faildCount;
		updateLastAccessTime();
	}

	/**
	 * Moves the batch between agents' lists: it leaves the old agent first and then joins the new
	 * one, stamping the agent call time. Passing the current agent removes it and adds it back.
	 */
	public void setServerInfo(
		JexGroupAgentInfo info
	) {
		if (_serverInfo != null) {
			_serverInfo.removeBatchInfo(this);
		}

		_serverInfo = info;

		if (_serverInfo != null) {
			_lAgentCallTime = System.currentTimeMillis();
			_serverInfo.addBatchInfo(this);
		}

		updateLastAccessTime();
	}

	public void setSubBatchInfo(
		List<JexSubBatchInfo> subBatchInfo
	) {
		_childInfo = subBatchInfo;
	}

	public List<JexSubBatchInfo> getSubBatchInfo() {
		return _childInfo;
	}

	public JexGroupAgentInfo getServerInfo() {
		return _serverInfo;
	}

	public long getStartTime() {
		return _lStartTime;
	}

	public void setStartTime(
		long time
	) {
		_lStartTime = time;
		updateLastAccessTime();
	}

	public JexGroupInfo getGroupInfo() {
		return _groupInfo;
	}

	public String getDlimId() {
		return _strDlimId;
	}

	public void setDlimId(
		String id
	) {
		_strDlimId = id;
	}

	public boolean isUpdateInfo() {
		return _bUpdateInfo;
	}

	/**
	 * During a run it only flags the reload and refreshes task inputs, returning M0007 with the
	 * state. Otherwise it reloads the definition from the loader, parses and verifies it, and
	 * returns M0000 or, on failure, E0000.
	 */
	public JexBatchManagerMessage updateBatchInfo() {
		if (isRunState()) {
			_bUpdateInfo = true;
			updateTaskInput();
			return new JexBatchManagerMessage(
						"M0007",
						new String[] { new StringBuilder("[").append(_state.toString()).append("]").toString() }
			);
		}

		try {
			// The flag is cleared before loading, so the error path's setJexState call does not
			// re-enter the reload.
			_bUpdateInfo = false;
			String strGroupId = this.getGroupInfo().getId();
			Map<?, ?> map = this.getGroupInfo().getJexBatchDataLoader().getJexBatchInfo(strGroupId, getBatchId());
			JexBatchInfoParser.loadToMap(this, map);
			JexBatchInfoParser.verifyBatch(this);
			return new JexBatchManagerMessage("M0000", new String[] { getBatchId() });
		}
		catch (Throwable t) {
			if (LOG.isError())
				LOG.error(t);

			// Any failure, including verification, sets the batch to ERROR, which also detaches
			// its agent.
			setJexState(
				JexState.ERROR,
				"BAT0002",
				StringUtil.toString(t)
			);

			return new JexBatchManagerMessage(
						"E0000",
						new String[] { StringUtil.toString(t) }
			);
		}
	}

	/**
	 * Refreshes each task's input value; a failing task is skipped so the others are still
	 * updated.
	 */
	private void updateTaskInput() {
		if (_listTaskInfo == null) {
			return;
		}

		for (JexBatchTaskInfo taskInfo : _listTaskInfo) {
			if (taskInfo != null) {
				try {
					taskInfo.updateInputValue();
				}
				catch (Throwable t) {
				}
			}
		}
	}

	/**
	 * Returns false only for JexBIZException; any other exception from the parser propagates to
	 * the caller.
	 */
	public boolean verifyBatch() {
		try {
			JexBatchInfoParser.verifyBatch(this);
			return true;
		}
		catch (JexBIZException e) {
			return false;
		}
	}
}
