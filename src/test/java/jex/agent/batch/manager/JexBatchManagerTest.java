/*
 * Exercises JexBatchManager's project-level calls on TESTPRJ_ADMIN through TestBed. Before each
 * test, start loads the boxes and stops the background loops, and reset closes the agents and
 * returns batches and schedule rows to idle. After each test, restart reloads the project list if
 * a test cleared it and starts the project again. Tests that insert rows delete them in a finally
 * block and reload, so later tests see the original data.
 */
package jex.agent.batch.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jex.IJexContextListener;
import jex.JexContextManager;
import jex.agent.batch.manager.TestBed.FakeAgent;
import jex.agent.batch.manager.data.JexBatchInfo;
import jex.agent.batch.manager.project.JexAgentInfo;
import jex.agent.batch.manager.project.JexProjectInfo;
import jex.agent.batch.manager.project.group.JexGroupInfo;
import jex.batch.common.JexBatchAgentState;
import jex.enums.JexState;
import jex.json.JSONObject;

/** The manager's calls, on the test project TESTPRJ_ADMIN. */
public class JexBatchManagerTest {
	private static final String PRJ = TestBed.PRJ;
	private final JexBatchManager manager = JexBatchManager.getInstance();

	@Before
	public void setUp() throws Exception {
		TestBed.start();
		TestBed.reset();
	}

	@After
	public void restart() throws Exception {
		// contextDestroyedStopsEveryProject leaves the project list null; without a reload,
		// startBatch would not find PRJ.
		if (manager.getProjectInfo() == null) manager.reloadProjectInfo();
		manager.startBatch(PRJ);
	}

	@Test
	public void startStopAndIsStartBatchOfOneProject() throws Exception {
		JexProjectInfo project = manager.getProjectInfo(PRJ);
		manager.stopBatch(PRJ);
		assertFalse(manager.isStartBatch(PRJ));
		// A stopped project drops its box manager.
		assertNull(project.getBoxManager());
		// A stopped project has no box manager: a box reload, an agent's connect and close and its BS003 pass it by.
		manager.updateBoxInfo(PRJ);
		FakeAgent.connect("BOX01", "AGT01").channel.close();
		new BatchAgentManager_Agent().setBatchInfos(JSONObject.fromObject("{\"_PRJ_ID_\":\"" + PRJ + "\",\"_BOX_ID_\":\"BOX01\",\"_AGENT_ID_\":\"AGT01\"}"));
		manager.startBatch(PRJ);
		assertTrue(manager.isStartBatch(PRJ));
		// The restart rebuilds the groups on the same JexProjectInfo object taken before the stop.
		assertNotNull(project.getGroupInfo("GRP01"));
	}

	@Test
	public void anUnknownProjectIdIsNotStartedAndStartAndStopPassItBy() throws Exception {
		// Neither call throws for an id that is not in the project list.
		manager.startBatch("NO_SUCH_PRJ");
		manager.stopBatch("NO_SUCH_PRJ");
		assertFalse(manager.isStartBatch("NO_SUCH_PRJ"));
	}

	@Test
	public void contextDestroyedStopsEveryProject() throws Exception {
		JexProjectInfo project = manager.getProjectInfo(PRJ);
		// Reads the private static listener list of JexContextManager by reflection, so every
		// registered listener gets contextDestroyed.
		Field listeners = JexContextManager.class.getDeclaredField("_listeners");
		listeners.setAccessible(true);
		// What the host does on shutdown.
		for (Object listener : (List<?>) listeners.get(null)) ((IJexContextListener) listener).contextDestroyed();
		// Afterwards the manager holds no project list, and the project taken before is stopped
		// too.
		assertNull(manager.getProjectInfo());
		assertFalse(project.isStartBatch());
		assertFalse(manager.isStartBatch(PRJ));
	}

	@Test
	public void reloadProjectInfoReadsTheProjectListAgain() throws Exception {
		JexProjectInfo project = manager.getProjectInfo(PRJ);
		// The new project has no groups, so it is listed but nothing starts for it.
		TestBed.sql("INSERT INTO JEX_PRJ_INF (PRJ_ID, PRJ_NM, PRJ_TP, IDO_TARGET) VALUES ('TESTPRJ_NEW', 'New', 'admin', 'BIZ_DB')");
		try {
			manager.reloadProjectInfo();
			assertNotNull(manager.getProjectInfo("TESTPRJ_NEW"));
			assertFalse("a project with no groups starts no runners", manager.isStartBatch("TESTPRJ_NEW"));
			// A reload keeps the object of a project that is still listed.
			assertSame(project, manager.getProjectInfo(PRJ));
		} finally {
			TestBed.sql("DELETE FROM JEX_PRJ_INF WHERE PRJ_ID = 'TESTPRJ_NEW'");
		}
		JexProjectInfo added = manager.getProjectInfo("TESTPRJ_NEW");
		// With the row gone, the reload drops the project from the list and stops it.
		manager.reloadProjectInfo();
		assertNull(manager.getProjectInfo("TESTPRJ_NEW"));
		assertFalse(added.isStartBatch());
	}

	@Test
	public void updateBoxInfoReadsNewAgentsAndKeepsTheConnectedOnes() throws Exception {
		FakeAgent.connect("BOX01", "AGT01");
		FakeAgent.connect("BOX02", "AGT03");
		JexAgentInfo agt03 = TestBed.project().getBoxManager().getBoxInfo("BOX02").getAgentInfo("AGT03");
		// Adds AGT04 under BOX02 for GRP01 with batch use on.
		TestBed.sql("INSERT INTO JEX_WRK_SYS_CNTNR_DETAIL (PRJ_ID, COM_ID, PRNT_ID, PRPT_INF, BAT_USE_YN) VALUES (?, 'AGT04', 'BOX02', '{\"BAT_GRP_ID\":[\"GRP01\"]}', 'Y')", PRJ);
		try {
			manager.updateBoxInfo(PRJ);
			JexGroupInfo group = TestBed.group();
			assertNotNull(group.getBoxInfo("BOX02").getAgentInfo("AGT04"));
			// The connected AGT03 keeps its object and its CONNECT state across the reload, while
			// AGT04 is new.
			assertSame(agt03, TestBed.project().getBoxManager().getBoxInfo("BOX02").getAgentInfo("AGT03"));
			assertEquals(JexBatchAgentState.CONNECT, group.getBoxInfo("BOX02").getAgentInfo("AGT03").getState());
			assertEquals(JexBatchAgentState.CONNECT, group.getBoxInfo("BOX01").getAgentInfo("AGT01").getState());
		} finally {
			TestBed.sql("DELETE FROM JEX_WRK_SYS_CNTNR_DETAIL WHERE COM_ID = 'AGT04'");
			// Reloads after the delete so the box list matches the table again.
			manager.updateBoxInfo(PRJ);
		}
	}

	@Test
	public void updateBatchInfoWaitsWithM0007UntilTheRunEnds() throws Exception {
		FakeAgent agent = FakeAgent.connect("BOX01", "AGT01");
		JexGroupInfo group = TestBed.group();
		group.startBatch("BAT01");
		agent.await("BC001");
		JexBatchInfo bat01 = group.getBatchInfo("BAT01");
		JexBatchInfo bat02 = group.getBatchInfo("BAT02");
		// Sets STOP_DATE to today's yyyyMMdd on every schedule row.
		TestBed.sql("UPDATE JEX_BAT_SCH_INF SET STOP_DATE = ?", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
		manager.updateBatchInfo(PRJ);
		// BAT02 is idle and takes the stop date at once; BAT01 is running.
		assertTrue("an idle batch is read at once", bat02.isStopBatch());
		assertFalse("a running one later", bat01.isStopBatch());
		// Updating a running batch returns M0007, and the stop only shows once its state leaves
		// the run states.
		assertEquals("M0007", bat01.updateBatchInfo().getCode());
		bat01.setJexState(JexState.WAITING);
		assertTrue(bat01.isStopBatch());
	}
}
