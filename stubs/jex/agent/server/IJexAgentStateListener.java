/* Stand-in for the framework interface jex.agent.server.IJexAgentStateListener, which is not in this repository. */
package jex.agent.server;

import jex.resource.net.socket.nio.server.ext.JexNIOChannel;

public interface IJexAgentStateListener {
	void acceptAgent(JexNIOChannel channel, JexAgentClientInfo info);

	void initAgent(JexNIOChannel channel, JexAgentClientInfo info);

	void closeAgent(JexNIOChannel channel, JexAgentClientInfo info);
}
