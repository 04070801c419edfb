/*
 * Loads the project list from the system database once, caches it, and hands out each project's
 * batch data loader by project id. getJexBatchDataLoader goes through getProjectInfo, which runs
 * the project query only while the cache is null. clear drops the cache so the next lookup queries
 * again. Each row becomes a JexProjectInfo paired with its own JexDefaultBatchDataLoader, and the
 * two refer to each other.
 */
package jex.agent.batch.manager.ext.impl;

import java.util.LinkedList;
import java.util.List;

import jex.agent.batch.manager.ext.IJexBatchClassManager;
import jex.agent.batch.manager.ext.IJexBatchDataLoader;
import jex.agent.batch.manager.ext.impl.domain.DJEX_PRJ_INF_R001In;
import jex.agent.batch.manager.ext.impl.domain.DJEX_PRJ_INF_R001Out;
import jex.agent.batch.manager.project.JexProjectInfo;
import jex.data.JexData;
import jex.data.JexDataList;
import jex.exception.JexException;
import jex.resource.cci.JexConnection;
import jex.resource.cci.JexSystemConnectionManager;
import jex.sys.JexSystem;
import jex.util.JexDomainUtil;

public class JexDefaultBatchClassManager implements IJexBatchClassManager {
	/**
	 * Cached project list, where null means not loaded yet. An empty array counts as a loaded
	 * result, so an empty query is not repeated until clear is called.
	 */
	private JexProjectInfo[] _prjInfos = null ;

	/* (non-Javadoc)
	 * @see jex.agent.batch.manager.ext.IJexBatchClassManager#getJexBatchDataLoader(java.lang.String)
	 */
	public IJexBatchDataLoader getJexBatchDataLoader(String projectId) throws JexException {
		JexProjectInfo[] infos = getProjectInfo() ;

		if ( infos != null ) {
			for ( JexProjectInfo info : infos ) {
				// Linear match on project id. A null projectId throws here because equals is
				// called on it; no match, or no projects, returns null to the caller.
				if ( projectId.equals(info.getId()) ) {
					return info.getJexBatchDataLoader() ;
				}
			}
			return null ;
		} else {
			return null ;
		}
	}

	/* (non-Javadoc)
	 * @see jex.agent.batch.manager.ext.IJexBatchClassManager#getProjectInfo()
	 */
	public JexProjectInfo[] getProjectInfo() throws JexException {
		if ( _prjInfos == null ) {
			JexConnection con = null ;
			try {
				con = JexSystemConnectionManager.createSystemConnection() ;

				List<JexProjectInfo> listTmp = new LinkedList<JexProjectInfo>() ;

				/**
				 * 1. 프로젝트 정보 조회
				 */
				DJEX_PRJ_INF_R001In in = (DJEX_PRJ_INF_R001In)createJexIDOData(DJEX_PRJ_INF_R001In.class)  ;
				// Only projects of type "admin" are requested.
				in.setPrjTp("admin") ;
				JexDataList rec = con.executeList(in) ;
				// On a query error the cache stays null, so the next call runs the query again.
				if ( JexDomainUtil.isError(rec) ) {
					throw new JexException(JexDomainUtil.getErrorCode(rec), new String[]{JexDomainUtil.getErrorMessage(rec)}) ;
				}

				/**
				 * 1.1. 조회된 프로젝트에 대한 정보 생성
				 */
				DJEX_PRJ_INF_R001Out out = null ;
				JexDefaultBatchDataLoader dataLoader = null ;
				JexProjectInfo prjInfo = null ;

				while (rec.next()) {
					out = (DJEX_PRJ_INF_R001Out) rec.get();
					dataLoader = new JexDefaultBatchDataLoader();
					prjInfo = new JexProjectInfo(out.getPrjId(), dataLoader) ;
					// The loader is created first and only gets its project back-reference here,
					// so both sides point at each other before the pair is added to the list.
					dataLoader.setJexProjectInfo(prjInfo);
					listTmp.add(prjInfo) ;
				}

				_prjInfos = listTmp.toArray(new JexProjectInfo[listTmp.size()]) ;
			} finally {
				// Errors from close are swallowed so they cannot replace a query exception or
				// spoil a result that was already built.
				if ( con != null ) {
					try {
						con.close() ;
					} catch ( Throwable e ) {
					}
					con = null ;
				}
			}
		}
		return _prjInfos ;
	}

	/* (non-Javadoc)
	 * @see jex.agent.batch.manager.ext.IJexBatchClassManager#clear()
	 */
	public void clear() {
		_prjInfos = null ;
	}

	/**
	 * Builds an empty data object from the class's full name. The cast at the call site relies on
	 * that name giving back an instance of the same class.
	 */
	public JexData createJexIDOData(Class<?> domainClass) {
		return JexSystem.createJexData(domainClass.getName()); // ido를 생성한다.
	}

}
