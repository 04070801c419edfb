package jex.agent.batch.manager.project.group.box.agent;

/**
 * Snapshot of an agent's load. The time is taken when this object is built, not passed in with the
 * measured values.
 */
public class JexBatchAgentStateInfo {
	private long _lTime = System.currentTimeMillis();
	private int _nServiceCount = 0;
	private long _lTotMem = 0;
	private long _lFreeMem = 0;
	private int _nThreadCount = 0;
	private int _nIdelThreadCount = 0;
	private int _nQueueCount = 0;
	/**
	 * 설  명 : 생성자
	 * @param serviceCount
	 * @param thdCnt
	 * @param idlThdCnt
	 * @param queCnt
	 * @param totmem
	 * @param freemem
	 */
	public JexBatchAgentStateInfo(int serviceCount,int thdCnt,int idlThdCnt,int queCnt,long totmem,long freemem){
		_nServiceCount = serviceCount;
		_nThreadCount = thdCnt;
		_nIdelThreadCount = idlThdCnt;
		_nQueueCount = queCnt;
		_lTotMem = totmem;
		_lFreeMem = freemem;
	}
	
	/**
	 * 설  명 : 큐 건수
	 * @return _nQueueCount
	 */
	public int getQueueCount() {
		return _nQueueCount;
	}
	/**
	 * 설  명 : 유휴 쓰레드 수
	 * @return _nIdelThreadCount
	 */
	public int getIdelThreadCount() {
		return _nIdelThreadCount;
	}
	/**
	 * 설  명 : 쓰레드 수
	 * @return _nThreadCount
	 */
	public int getThreadCount() {
		return _nThreadCount;
	}
	/**
	 * 설  명 : 상태 조회한 시간
	 * @return
	 */
	public long getTime(){
		return _lTime;
	}
	/**
	 * 설  명 : 수행 가능 서비스 건수
	 * @return
	 */
	public long getServiceCount(){
		// The int field is widened to long, so the value never exceeds int range.
		return _nServiceCount;
	}
	/**
	 * 설  명 : 서버 전체 메모리
	 * @return _lTotMem
	 */
	public long getTotalMemory() {
		return _lTotMem;
	}

	/**
	 * 설  명 : 수행 가능한 메모리
	 * @return _lFreeMem
	 */
	public long getFreeMemory() {
		return _lFreeMem;
	}
}
