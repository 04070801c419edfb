/* Stand-in for the framework class jex.agent.server.JexAgentClientInfo, which is not in this repository. */
package jex.agent.server;

/** A connected agent as the agent server knows it. */
public class JexAgentClientInfo {
	private final String _strProjectId;
	private final String _strBoxId;
	private final String _strAgentId;
	private final String _strServiceList;
	private volatile boolean _bRegister = false;

	/** serviceList is the text of the agent's services, e.g. "JEXBATCH". */
	public JexAgentClientInfo(String projectId, String boxId, String agentId, String serviceList) {
		_strProjectId = projectId;
		_strBoxId = boxId;
		_strAgentId = agentId;
		_strServiceList = serviceList;
	}

	public String getProjectId() {
		return _strProjectId;
	}

	public String getBoxId() {
		return _strBoxId;
	}

	public String getAgentId() {
		return _strAgentId;
	}

	public String getServiceList() {
		return _strServiceList;
	}

	public boolean isRegister() {
		return _bRegister;
	}

	void setRegister(boolean register) {
		_bRegister = register;
	}

	@Override
	public String toString() {
		return "JexAgentClientInfo[project=" + _strProjectId + ", box=" + _strBoxId + ", agent=" + _strAgentId
				+ ", services=" + _strServiceList + ", register=" + _bRegister + "]";
	}
}
