/*
 * Stand-in for the framework class jex.agent.server.JexAgentServer, which is not in this repository:
 * a plain in-process stand-in for the host that commands the remote agents.
 */
package jex.agent.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jex.resource.net.socket.nio.server.ext.JexNIOChannel;

/** Keeps the state listeners and the connected agents by project, box and agent id. */
public class JexAgentServer {
	private static final JexAgentServer INSTANCE = new JexAgentServer();

	private final CopyOnWriteArrayList<IJexAgentStateListener> _listeners = new CopyOnWriteArrayList<>();
	private final Map<String, JexNIOChannel> _channels = new ConcurrentHashMap<>();

	private JexAgentServer() {
	}

	public static JexAgentServer getInstance() {
		return INSTANCE;
	}

	public void addAgentStateListener(IJexAgentStateListener listener) {
		if (listener != null) {
			_listeners.addIfAbsent(listener);
		}
	}

	public void removeAgentStateListener(IJexAgentStateListener listener) {
		_listeners.remove(listener);
	}

	/**
	 * Host side: an agent has connected on channel. Marks it registered, records it (replacing an
	 * earlier channel of the same ids), then calls acceptAgent and initAgent on each listener.
	 * A listener may refuse the agent by closing the channel; later listeners are then skipped.
	 */
	public void register(JexAgentClientInfo info, JexNIOChannel channel) {
		info.setRegister(true);
		channel.setClientInfo(info);
		_channels.put(key(info.getProjectId(), info.getBoxId(), info.getAgentId()), channel);
		for (IJexAgentStateListener listener : _listeners) {
			if (channel.isClosed()) return;
			listener.acceptAgent(channel, info);
		}
		for (IJexAgentStateListener listener : _listeners) {
			if (channel.isClosed()) return;
			listener.initAgent(channel, info);
		}
	}

	/**
	 * Called by JexNIOChannel.close(): drops the channel from the registry and calls closeAgent on
	 * each listener. A channel that is not (or no longer) the registered one is ignored.
	 */
	public void unregister(JexNIOChannel channel) {
		JexAgentClientInfo info = channel.getClientInfo();
		if (info == null || !_channels.remove(key(info.getProjectId(), info.getBoxId(), info.getAgentId()), channel)) {
			return;
		}
		for (IJexAgentStateListener listener : _listeners) {
			listener.closeAgent(channel, info);
		}
	}

	/** True when the agent is connected and its service list names service (comma or blank separated). */
	public boolean hasService(String prjId, String boxId, String agentId, String service) {
		JexNIOChannel channel = getChannel(prjId, boxId, agentId);
		String list = channel == null ? null : channel.getClientInfo().getServiceList();
		if (list == null || service == null) {
			return false;
		}
		for (String s : list.split("[,\\s]+")) {
			if (service.equals(s)) {
				return true;
			}
		}
		return false;
	}

	public boolean isConnected(String prjId, String boxId, String agentId) {
		return getChannel(prjId, boxId, agentId) != null;
	}

	/** The open channel of that agent, or null. */
	JexNIOChannel getChannel(String prjId, String boxId, String agentId) {
		JexNIOChannel channel = _channels.get(key(prjId, boxId, agentId));
		return channel == null || channel.isClosed() ? null : channel;
	}

	private static String key(String prjId, String boxId, String agentId) {
		return prjId + "\u0000" + boxId + "\u0000" + agentId;
	}
}
