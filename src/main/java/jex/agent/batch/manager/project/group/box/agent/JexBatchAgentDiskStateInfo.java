package jex.agent.batch.manager.project.group.box.agent;

/**
 * Immutable snapshot of one mount's usage rate; both values are fixed when the object is built.
 */
public class JexBatchAgentDiskStateInfo {
	private String _strMntName = null;
	private double _dRate = 0;
	/**
	 * 설  명 : 생성자
	 * @param mntNm 
	 * @param rate
	 */
	public JexBatchAgentDiskStateInfo(String mntNm,double rate){
		_strMntName = mntNm;
		_dRate = rate;
	}
	/**
	 * 설  명 : 마운트 이름
	 * @return
	 */
	public String getMountName(){
		return _strMntName;
	}
	/**
	 * 설  명 : 이용율
	 * @return
	 */
	public double getRate(){
		return _dRate;
	}
}
