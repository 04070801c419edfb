/*
 * Stand-in for the framework class jex.resource.net.socket.nio.server.ext.JexNIOChannel, which is not
 * in this repository: here a channel is an in-process link to one agent.
 */
package jex.resource.net.socket.nio.server.ext;

import java.util.function.Function;

import jex.agent.server.JexAgentClientInfo;
import jex.agent.server.JexAgentServer;
import jex.json.JSONObject;

public class JexNIOChannel {
	private final Function<JSONObject, JSONObject> _agent;
	private volatile JexAgentClientInfo _info = null;
	private volatile boolean _bClosed = false;

	/** agent is the agent's side: it answers one request with a reply. */
	public JexNIOChannel(Function<JSONObject, JSONObject> agent) {
		_agent = agent;
	}

	/** The agent's reply to request. */
	public JSONObject send(JSONObject request) {
		return _agent.apply(request);
	}

	public boolean isClosed() {
		return _bClosed;
	}

	/** The client on this channel, once JexAgentServer.register has been called; else null. */
	public JexAgentClientInfo getClientInfo() {
		return _info;
	}

	/** Set by JexAgentServer.register. */
	public void setClientInfo(JexAgentClientInfo info) {
		_info = info;
	}

	/** Closes the channel once: the server drops the agent and tells its listeners. */
	public void close() {
		synchronized (this) {
			if (_bClosed) {
				return;
			}
			_bClosed = true;
		}
		JexAgentServer.getInstance().unregister(this);
	}
}
