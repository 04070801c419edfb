package jex.agent.batch.manager.ext;

import jex.agent.batch.manager.project.JexProjectInfo;
import jex.exception.JexException;

/**
 * Looks up project information and the data loader for each project id.
 */
public interface IJexBatchClassManager {
	/**
	 * 프로젝트 아이디에 해당하는 데이터 로더를 반환한다.
	 *
	 * @throws JexException
	 */
	public IJexBatchDataLoader getJexBatchDataLoader(String projectId) throws JexException ;

	/**
	 * 프로젝트 정보를 반환한다.
	 * @return
	 * @throws JexException
	 */
	public JexProjectInfo[] getProjectInfo() throws JexException ;

	/**
	 * 로딩된 프로젝트 정보를 비운다.
	 */
	public void clear() ;
}
