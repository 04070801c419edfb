/*
 * Represents one box of a project: read-only views of its latest monitoring figures and a lazily
 * loaded, cached list of its agents. Each monitoring getter looks the box up in the shared
 * "BOXMONT" pool, first by project id and then by box id. When any level of that lookup is
 * missing, the getter falls back to a default value. The agent list comes from the data loader on
 * first use and can later be merged with a freshly loaded box through updateBoxInfo.
 */
package jex.agent.batch.manager.project;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jex.agent.batch.manager.ext.IJexBatchDataLoader;
import jex.agent.monitoring.agent.JexMonitringData;
import jex.exception.JexBIZException;
import jex.exception.JexException;
import jex.util.JexUtil;

public class JexBoxInfo {

	//-----------------------------------------------------------------------------------------
	//
	// Field
	//
	//-----------------------------------------------------------------------------------------
	private String _strId   = null;
	/**
	 * Null means not yet loaded. Once getAgentInfo has loaded it, it is not null, because an empty
	 * array stands in for a null loader result.
	 */
	private JexAgentInfo[] _agentInfos  = null;
	private IJexBatchDataLoader _dataLoader = null;

	
	//-----------------------------------------------------------------------------------------
	//
	// Initialize
	//
	//-----------------------------------------------------------------------------------------
	public JexBoxInfo( String id, IJexBatchDataLoader dataLoader ) {
		_strId = id;
		_dataLoader = dataLoader;
	
	}

	protected IJexBatchDataLoader getJexBatchDataLoader() {
		return _dataLoader;
	}
	
	public String getId() {
		return _strId;
	}

	//-----------------------------------------------------------------------------------------
	//
	// Monitoring Data
	//
	//-----------------------------------------------------------------------------------------
	/**
	 * return box pool
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private Map<Object, Object> getBoxPool() {
		// The pool is nested: pool name, then project id, then box id. A missing level at any step
		// yields null, and each getter below turns that null into its own default.
		Map<String, Map<String, Object>> pool = JexMonitringData.getInstance().getPool( "BOXMONT" );
		if ( pool == null ) {
			return null;
		}
		Map<String, Object> poolPrj = pool.get( getJexBatchDataLoader().getProjectId() );
		if ( poolPrj == null ) {
			return null;
		}
		return (Map<Object, Object>)poolPrj.get( getId() );
	}

	/**
	 * BOX의 CPU 사용율
	 *
	 * @return
	 */
	public double getCPU() {
		
		Map<Object, Object> poolBox = getBoxPool();
		if ( poolBox == null ) {
			// Returns -1.0 rather than 0 so that a missing sample can be told apart from an idle
			// CPU. The same -1.0 is passed as the conversion default on the next lines.
			return -1.0;
		}
		Object obj = poolBox.get( "CPU" );
		return JexUtil.toDouble( obj, -1.0 );
	}

	/**
	 * the monitoring data of BOX DISK
	 *
	 * @return list of disk data
	 */
	public List<?> getDisk() {
		
		Map<Object, Object> poolBox = getBoxPool();
		if ( poolBox == null ) {
			return null;
		}
		return (List<?>)poolBox.get( "DISK" );
	}

	/**
	 * the total memory
	 *
	 * @return (bytes)
	 */
	public long getTotalMemory() {
		
		Map<Object, Object> poolBox = getBoxPool();
		if ( poolBox == null ) {
			// A box without a monitoring entry reports 0 bytes, the same value passed as the
			// default when the TMEM entry is absent.
			return 0;
		}
		Object obj = poolBox.get( "TMEM" );
		return JexUtil.toLong( obj, 0L );
	}

	/**
	 * the free memory
	 *
	 * @return (bytes)
	 */
	public long getFreeMemory() {
		
		Map<Object, Object> poolBox = getBoxPool();
		if ( poolBox == null ) {
			return 0;
		}
		Object obj = poolBox.get( "FMEM" );
		return JexUtil.toLong( obj, 0L );
	}
	
	//-----------------------------------------------------------------------------------------
	//
	// Agent
	//
	//-----------------------------------------------------------------------------------------
	public JexAgentInfo getAgentInfo( String id ) throws JexException, JexBIZException {
		
		// Triggers the lazy load on first use. This is a linear scan where the first match wins,
		// and it returns null if no agent has the id. A null id throws NullPointerException here.
		for ( JexAgentInfo info : getAgentInfo() ) {
			if ( id.equals( info.getId() ) ) {
				return info;
			}
		}
		return null;
	}
	
	/**
	 * Synchronized so that concurrent first callers load from the data loader only once. The array
	 * then stays cached until updateBoxInfo replaces it.
	 */
	public synchronized JexAgentInfo[] getAgentInfo() throws JexException, JexBIZException {
		
		if ( _agentInfos == null ) {
			_agentInfos = getJexBatchDataLoader().getAgentInfo( this );
			if ( _agentInfos == null ) {
				_agentInfos = new JexAgentInfo[0];
			}
		}
		return _agentInfos;
	}
	
	/**
	 * Merges the agents of a freshly loaded box into this one. Agents with a matching id keep
	 * their existing object, updated in place; new ids are added, and ids absent from the new box
	 * are dropped. Result order follows the new box: old [A, B] with new [B', C] gives [B updated
	 * from B', C].
	 */
	public void updateBoxInfo( JexBoxInfo info ) throws JexException, JexBIZException {
		
		// Reads the other box's agents through its own getter, which may call the data loader.
		JexAgentInfo[] infos = info.getAgentInfo();
		if ( infos == null ) {
			_agentInfos = null;
			return;
		}
		
		// Also forces this box's agents to load if they have not been loaded yet, so the match
		// below has entries to compare.
		JexAgentInfo[] infoOld = getAgentInfo();
		
		List<JexAgentInfo> list = new LinkedList<JexAgentInfo>();
		boolean bFind = false;
		for ( JexAgentInfo newInfo : infos ) {
			bFind = false;
			for ( JexAgentInfo oldInfo : infoOld ) {
				if ( newInfo.getId().equals( oldInfo.getId() ) ) {
					oldInfo.updateInfo( newInfo );
					list.add( oldInfo );
					bFind = true;
					break;
				}
			}
			if ( !bFind ) {
				list.add( newInfo );
			}
		}
		_agentInfos = list.toArray( new JexAgentInfo[ list.size() ] );
	}
	
}
