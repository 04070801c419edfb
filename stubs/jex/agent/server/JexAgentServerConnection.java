/* Stand-in for the framework class jex.agent.server.JexAgentServerConnection, which is not in this repository. */
package jex.agent.server;

import jex.exception.JexException;
import jex.json.JSONObject;
import jex.resource.net.socket.nio.server.ext.JexNIOChannel;

/** Sends requests to one connected agent over its channel. */
public class JexAgentServerConnection {
	private final JexNIOChannel _channel;

	private JexAgentServerConnection(JexNIOChannel channel) {
		_channel = channel;
	}

	public static JexAgentServerConnection createConnection(JexNIOChannel channel) throws JexException {
		if (channel == null || channel.isClosed()) {
			throw new JexException("JEXA0001", new String[] { "agent channel absent or closed:", String.valueOf(channel == null ? null : channel.getClientInfo()) });
		}
		return new JexAgentServerConnection(channel);
	}

	public static JexAgentServerConnection createConnection(String prjId, String boxId, String agentId) throws JexException {
		JexNIOChannel channel = JexAgentServer.getInstance().getChannel(prjId, boxId, agentId);
		if (channel == null) {
			throw new JexException("JEXA0001", new String[] { "agent not connected:", prjId, boxId, agentId });
		}
		return new JexAgentServerConnection(channel);
	}

	/** The agent's reply to request. */
	public JSONObject execute(JSONObject request) throws JexException {
		if (_channel.isClosed()) {
			throw new JexException("JEXA0001", new String[] { "agent channel closed:", String.valueOf(_channel.getClientInfo()) });
		}
		JSONObject reply = _channel.send(request);
		if (reply == null) {
			throw new JexException("JEXA0002", new String[] { "no reply from agent:", String.valueOf(_channel.getClientInfo()) });
		}
		return reply;
	}
}
