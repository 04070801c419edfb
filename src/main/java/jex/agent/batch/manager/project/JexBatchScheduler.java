/*
 * Runs a loop for one project in one of two modes fixed at construction. Schedule mode calls
 * checkBatchSchedule on every group schedule; state mode calls checkBatchState. Each pass is
 * followed by a wait of up to five seconds. In schedule mode, when the current YYYYMMDD string
 * differs from the stored start date, changeDate restarts auto-restart agents, refreshes each
 * group's batch info and records the new date. The loop ends when stopSchedule sets the flag or
 * the thread is interrupted.
 */
package jex.agent.batch.manager.project;

import java.util.LinkedList;
import java.util.List;

import jex.agent.batch.manager.project.group.JexGroupInfo;
import jex.agent.batch.manager.project.group.JexGroupSchedule;
import jex.log.JexLogFactory;
import jex.log.JexLogger;
import jex.util.DateTime;

public class JexBatchScheduler implements Runnable {
	/** Logger */
	private static final JexLogger LOG = JexLogFactory.getLogger(JexBatchScheduler.class);

	private JexProjectInfo _prjInfo = null;
	/**
	 * Volatile so that a stop requested from another thread is seen by the loop thread.
	 */
	private volatile boolean _bStopManager = false;
	/**
	 * Filled once in the constructor, skipping null group infos.
	 */
	private List<JexGroupSchedule> _listGroup = new LinkedList<>();
	private String _strStartDate = DateTime.getInstance().getDate("YYYYMMDD");
	private boolean _bSchedule   = true;

	/**
	 * 생성자
	 * 
	 * @param prjInfo
	 * @param groupInfos
	 * @param schedule
	 */
	JexBatchScheduler(JexProjectInfo prjInfo, JexGroupInfo[] groupInfos, boolean schedule) {
		_prjInfo    = prjInfo;
		_bSchedule  = schedule;
		if (groupInfos != null) {
			for (JexGroupInfo info : groupInfos) {
				if(info != null)_listGroup.add(info.getJexGroupSchedule());
			}
		}
	}
	
	public boolean isScheduleManager() {
		return _bSchedule;
	}

	/**
	 * @return the projectInfo
	 */
	protected JexProjectInfo getProjectInfo() {
		return _prjInfo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		Thread thread = Thread.currentThread();
		String strThreadName = thread.getName();
		try {
			// The thread carries a descriptive name only while the loop runs; finally restores the
			// old one.
			thread.setName("JexBatchScheduler[" + getProjectInfo().getId() + "][" + (this.isScheduleManager() ? "BatchSchedule" : "BatchState") + "]");
			runSchedule();
		} finally {
			thread.setName(strThreadName);
		}
	}

	/**
	 * 중지될 때까지 5초 간격으로 그룹별 배치 스케쥴 또는 상태를 점검합니다.
	 */
	private void runSchedule() {
		while (true) {
			if (this.isStopSchedule()) break;
			// Only schedule mode reacts to a date change, for example when the clock passes
			// midnight and the YYYYMMDD string no longer matches.
			if (isScheduleManager() && !getStartDate().equals(DateTime.getInstance().getDate("YYYYMMDD"))) changeDate();

			for (JexGroupSchedule manager : _listGroup) {
				// A failure in one group is logged and the loop moves on to the next group in the
				// same pass.
				try {
					if(isScheduleManager()) manager.checkBatchSchedule();
					else						manager.checkBatchState();
				} catch (Throwable t) {
					if (LOG.isError())
						LOG.error(t);
				}
				
				// Checked after each group, so a stop takes effect in the middle of a pass.
				if(isStopSchedule()) return;
			}
			try {
				// InterruptedException clears the interrupt flag, so re-interrupting the thread
				// makes the next isStopSchedule return true and ends the loop.
				synchronized (this) {
					wait(5000);
				}
			} catch (InterruptedException e) {
				// Kept set, so that isStopSchedule sees the interrupt.
				Thread.currentThread().interrupt();
			} catch (Throwable e) {
				;
			}
		}
	}

	/**
	 * 자동 재기동 대상 에이전트를 재기동하고 배치 정보와 시작 날자를 갱신합니다.
	 */
	private void changeDate() {
		try {
			if (getProjectInfo().getBoxManager().getBoxInfo() != null) {
				for (JexBoxInfo box : getProjectInfo().getBoxManager().getBoxInfo()) {
					if (box.getAgentInfo() != null) {
						for (JexAgentInfo agent : box.getAgentInfo()) {
							// A non-forced restart; its returned message is ignored.
							if (agent.isAutoRestart()) {
								agent.restart(false);
							}
						}
					}
				}
				// Returning here skips the batch-info refresh and the date update, so the old
				// start date stays.
				if (isStopSchedule())
					return;
			}
		} catch (Throwable t) {
			// Restart-loop failures are logged only when debug is enabled, and processing still
			// continues with the refresh below.
			if (LOG.isDebug())
				LOG.error(t);
		}

		for (JexGroupSchedule manager : _listGroup) {
			manager.updateBatchInfo();
		}
		// The date is set last, so it only advances after every group's updateBatchInfo has
		// returned.
		_strStartDate = DateTime.getInstance().getDate("YYYYMMDD");
	}

	/**
	 * 스케쥴러가 처리를 시작한 시간 정보를 리턴합니다.
	 * 
	 * @return 스케줄러의 스타트 날자
	 */
	public String getStartDate() {
		return _strStartDate;
	}

	/**
	 *  Scheduler Stop
	 */
	public void stopSchedule() {
		_bStopManager = true;
	}

	/**
	 * Scheduler  중지 여부
	 * 
	 * @return 중지 여부
	 */
	public boolean isStopSchedule() {
		// isInterrupted does not clear the flag, so once interrupted, every later check also
		// returns true.
		if (Thread.currentThread().isInterrupted() || _bStopManager)
			return true;
		return false;
	}
}
