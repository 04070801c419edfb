/*
 * Starts the batch manager through its servlet's init with a config that has no init parameters
 * and no context. It then checks that TESTPRJ_ADMIN is started and that, within ten seconds, a
 * thread with that project's schedule runner name is alive.
 */
package jex.agent.batch.manager;

import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.junit.Test;

public class JexBatchManagerServletTest {
	@Test
	public void initStartsTheProjectsAndTheirRunners() throws Exception {
		new JexBatchManagerServlet().init(new ServletConfig() {
			public String getServletName() {
				return "JexBatchManagerServlet";
			}

			public ServletContext getServletContext() {
				return null;
			}

			public String getInitParameter(String name) {
				return null;
			}

			public Enumeration<String> getInitParameterNames() {
				return Collections.emptyEnumeration();
			}
		});
		assertTrue(JexBatchManager.getInstance().isStartBatch("TESTPRJ_ADMIN"));
		// The runner starts on its own thread after init returns, so the test polls every 50 ms up
		// to the deadline.
		long deadline = System.currentTimeMillis() + 10000;
		while (!runnerStarted() && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}
		assertTrue(runnerStarted());
	}

	/**
	 * Matches the exact thread name, which carries the project id and the runner kind.
	 */
	private static boolean runnerStarted() {
		return Thread.getAllStackTraces().keySet().stream()
				.anyMatch(thread -> thread.getName().equals("JexBatchScheduler[TESTPRJ_ADMIN][BatchSchedule]"));
	}
}
