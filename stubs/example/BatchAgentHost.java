/*
 * The short example that does the agent server's (host's) part, and no more: it loads
 * BatchAgentManager_Agent, connects one agent offering JEXBATCH, hands that agent's requests to
 * the service's works and closes the agent at the end. See "Agent host example" in README.md.
 */
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import jex.agent.annotation.JexAgentWork;
import jex.agent.batch.manager.BatchAgentManager_Agent;
import jex.agent.server.JexAgentClientInfo;
import jex.agent.server.JexAgentServer;
import jex.json.JSONObject;
import jex.resource.net.socket.nio.server.ext.JexNIOChannel;

/** Arguments: project, box and agent id. Standard input: the agent's requests, one JSON object a line. */
public class BatchAgentHost {
	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("usage: BatchAgentHost <project> <box> <agent>");
			return;
		}
		String prj = args[0], box = args[1], agent = args[2];

		// Load the service as the agent server does.
		BatchAgentManager_Agent service = new BatchAgentManager_Agent();
		service.init(new HashMap<String, String>());
		service.initiation();
		Map<String, Method> works = new HashMap<>();
		for (Method method : BatchAgentManager_Agent.class.getMethods()) {
			JexAgentWork work = method.getAnnotation(JexAgentWork.class);
			if (work != null) works.put(work.id(), method);
		}

		// The agent's side prints every request the manager sends it and answers with an empty reply.
		JexNIOChannel channel = new JexNIOChannel(request -> {
			System.out.println("AGENT <- " + request.toJSONString());
			return new JSONObject();
		});
		JexAgentServer.getInstance().register(new JexAgentClientInfo(prj, box, agent, "JEXBATCH"), channel);
		System.out.println("HOST: agent " + prj + "/" + box + "/" + agent + (channel.isClosed() ? " refused" : " connected"));

		// The agent's requests: each names its work in _WORK_ID_ and gets the agent's ids stamped on it.
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.trim().isEmpty()) continue;
			try {
				JSONObject request = JSONObject.fromObject(line);
				request.put("_PRJ_ID_", prj);
				request.put("_BOX_ID_", box);
				request.put("_AGENT_ID_", agent);
				Method work = works.get(request.getString("_WORK_ID_"));
				if (work == null) {
					System.out.println("HOST: no work " + request.getString("_WORK_ID_") + " in " + works.keySet());
					continue;
				}
				JSONObject reply = (JSONObject) work.invoke(service, request);
				System.out.println("HOST: " + request.getString("_WORK_ID_") + " reply " + reply.toJSONString());
			} catch (Exception e) {
				Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
				System.out.println("HOST: error " + cause);
			}
		}

		channel.close();
		System.out.println("HOST: agent " + agent + " closed");
		service.destroy();
	}
}
