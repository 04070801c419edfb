/* Stand-in for the framework interface jex.agent.service.IJexAgentService, which is not in this repository. */
package jex.agent.service;

import java.util.Map;

public interface IJexAgentService {
	void init(Map<String, String> init);

	void initiation();

	void destroy();
}
