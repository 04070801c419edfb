/*
 * Pairs a batch with the agent server that should run it, and marks the batch RUN_INIT as soon as
 * the pair is built, before any worker picks it up.
 */
package jex.agent.batch.manager.util.execute;

import jex.agent.batch.manager.data.JexBatchInfo;
import jex.agent.batch.manager.project.group.box.agent.JexGroupAgentInfo;
import jex.enums.JexState;

public class JexBatchExecuteInfo
{
	private JexGroupAgentInfo _server = null;
	private JexBatchInfo _info = null;
	
	public JexBatchExecuteInfo(JexGroupAgentInfo server ,JexBatchInfo info)
	{
		_server = server;
		_info = info;
		_info.setJexState(JexState.RUN_INIT);
	}
	
	public JexGroupAgentInfo getServerInfo()
	{
		return _server;
	}
	
	public JexBatchInfo getBatchInfo()
	{
		return _info;
	}
}
