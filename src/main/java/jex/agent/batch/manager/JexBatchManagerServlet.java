/*
 * Forces JexBatchManager to load when the servlet starts, so its static setup runs and configured
 * projects begin.
 */
package jex.agent.batch.manager;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class JexBatchManagerServlet extends HttpServlet {
	private static final long serialVersionUID = 4582265213868716328L;

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		JexBatchManager.getInstance();
	}
}
