/* Stand-in for the framework class jex.sys.JexErrorManager, which is not in this repository. */
package jex.sys;

public class JexErrorManager {
	/**
	 * Fills {0}, {1} ... of the template with the arguments and drops the placeholders left unfilled,
	 * with the blanks before them; a null template gives the arguments joined.
	 */
	public static String parseMessage(String template, String[] usrmsg) {
		if (template == null) {
			return usrmsg == null ? "" : String.join(" ", usrmsg);
		}
		String result = template;
		for (int i = 0; usrmsg != null && i < usrmsg.length; i++) {
			result = result.replace("{" + i + "}", String.valueOf(usrmsg[i]));
		}
		return result.replaceAll("\\s*\\{\\d+\\}", "");
	}
}
