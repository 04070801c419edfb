/*
 * Links one box of a group to its JexBoxInfo and its agent list, loading each on first access and
 * caching it. Agents are created from the ids the group's data loader returns for the group and
 * box ids. updateBoxInfo clears both caches so the next access reloads them. isAllConnectAgent
 * reports whether every agent is in CONNECT state.
 */
package jex.agent.batch.manager.project.group.box;

import jex.agent.batch.manager.project.JexBoxInfo;
import jex.agent.batch.manager.project.group.JexGroupInfo;
import jex.agent.batch.manager.project.group.box.agent.JexGroupAgentInfo;
import jex.batch.common.JexBatchAgentState;
import jex.exception.JexBIZException;
import jex.exception.JexException;

public class JexGroupBoxInfo {
	private String _strId = null;
	private JexGroupInfo _groupInfo = null;
	private JexGroupAgentInfo[] _agentInfos = null;
	private JexBoxInfo _boxInfo = null;
	
	public JexGroupBoxInfo(JexGroupInfo info, String id) {
		_strId = id;
		_groupInfo = info;
	}

	public String getId() {
		return _strId;
	}
	
	public JexGroupInfo getGroupInfo() {
		return _groupInfo;
	}
	
	public JexBoxInfo getJexBoxInfo() throws JexException, JexBIZException {
		if (_boxInfo == null) {
			// Looked up by box id from the project's box manager, once per cache reset.
			_boxInfo = getGroupInfo().getProjectInfo().getBoxManager().getBoxInfo(getId());
		}
		
		return _boxInfo;
	}
	
	public JexGroupAgentInfo getAgentInfo(String id) throws JexException, JexBIZException {
		for (JexGroupAgentInfo info : getAgentInfo()) {
			// id must not be null; the first agent with a matching id is returned, and null is
			// returned when none matches.
			if (id.equals(info.getId())) {
				return info;
			}
		}
		
		return null;
	}

	/**
	 * Synchronized so that concurrent first calls build only one array. A null id list becomes an
	 * empty array, so callers can loop over the result without a null check.
	 */
	public synchronized JexGroupAgentInfo[] getAgentInfo() throws JexException, JexBIZException {
		if (_agentInfos == null) {
			String[] strIds = getGroupInfo().getJexBatchDataLoader().getAgentId(getGroupInfo().getId(), getId());
			if (strIds != null) {
				_agentInfos = new JexGroupAgentInfo[strIds.length];
				for (int j = 0; j < strIds.length; j++) {
					_agentInfos[j] = new JexGroupAgentInfo(strIds[j], this);
				}
			} else {
				_agentInfos = new JexGroupAgentInfo[0];
			}
		}
		
		return _agentInfos;
	}

	public void updateBoxInfo() {
		_boxInfo = null;
		_agentInfos = null;
	}

	public boolean isAllConnectAgent() throws JexException, JexBIZException {
		for (JexGroupAgentInfo info : getAgentInfo()) {
			// An empty agent list gives true.
			if (info.getState() != JexBatchAgentState.CONNECT) return false;
		}
		return true;
	}
}
