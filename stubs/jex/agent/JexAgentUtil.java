/* Stand-in for the framework class jex.agent.JexAgentUtil, which is not in this repository. */
package jex.agent;

import jex.json.JSONObject;
import jex.util.StringUtil;

public class JexAgentUtil {
	private JexAgentUtil() {
	}

	/** A request for work workId of service svc; the 4-argument form also names the target box and agent. */
	@SuppressWarnings("unchecked")
	public static JSONObject createJSON(String svc, String workId, String... boxAndAgent) {
		JSONObject json = new JSONObject();
		json.put("_SVC_ID_", svc);
		json.put("_WORK_ID_", workId);
		if (boxAndAgent.length >= 2) {
			json.put("_BOX_ID_", boxAndAgent[0]);
			json.put("_AGENT_ID_", boxAndAgent[1]);
		}
		return json;
	}

	public static String getProjectId(JSONObject json) {
		return json.getString("_PRJ_ID_");
	}

	public static String getBoxId(JSONObject json) {
		return json.getString("_BOX_ID_");
	}

	public static String getAgentId(JSONObject json) {
		return json.getString("_AGENT_ID_");
	}

	public static boolean isError(JSONObject json) {
		return json != null && !StringUtil.isBlank(json.getString("_ERROR_CODE_"));
	}

	public static String getErrorCode(JSONObject json) {
		return json == null ? null : json.getString("_ERROR_CODE_");
	}

	public static String getErrorMessage(JSONObject json) {
		return json == null ? null : json.getString("_ERROR_MSG_");
	}
}
