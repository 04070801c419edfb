/*
 * Tests the project's box manager: restarting an agent sends it a BC004 request and moves its
 * state to RESTART, and each box's CPU, disk and memory figures are read from the BOXMONT
 * monitoring pool. TestBed starts once per class and is reset before each test, after which the
 * manager is fetched again from the project.
 */
package jex.agent.batch.manager.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import jex.agent.batch.manager.TestBed;
import jex.agent.batch.manager.TestBed.FakeAgent;
import jex.agent.monitoring.agent.JexMonitringData;
import jex.batch.common.JexBatchAgentState;
import jex.json.JSONObject;

/** Agent restarts and box figures. */
public class JexBoxManagerTest {
	private JexBoxManager boxes;

	@BeforeClass
	public static void start() throws Exception {
		TestBed.start();
	}

	@Before
	public void setUp() throws Exception {
		TestBed.reset();
		boxes = TestBed.project().getBoxManager();
	}

	@Test
	public void agentRestartSendsBC004AndMarksTheAgentRestarting() throws Exception {
		FakeAgent agent = FakeAgent.connect("BOX01", "AGT01");
		JexAgentInfo agt01 = boxes.getBoxInfo("BOX01").getAgentInfo("AGT01");
		// restart(true) is the forced form, so FORCE_STP_YN arrives as Boolean TRUE; restartAgent
		// by id in the next test sends FALSE.
		assertEquals("M0000", agt01.restart(true).getCode());
		JSONObject request = agent.await("BC004");
		assertEquals("BOX01", request.get("_BOX_ID_"));
		assertEquals("AGT01", request.get("_AGENT_ID_"));
		assertEquals(Boolean.TRUE, request.get("FORCE_STP_YN"));
		assertEquals(JexBatchAgentState.RESTART, agt01.getState());
	}

	@Test
	public void restartAgentRestartsThatAgentWithoutForce() throws Exception {
		FakeAgent agt01 = FakeAgent.connect("BOX01", "AGT01");
		FakeAgent agt03 = FakeAgent.connect("BOX02", "AGT03");
		boxes.restartAgent("AGT03");
		assertEquals(Boolean.FALSE, agt03.await("BC004").get("FORCE_STP_YN"));
		assertEquals(JexBatchAgentState.RESTART, boxes.getBoxInfo("BOX02").getAgentInfo("AGT03").getState());
		// AGT01 on the other box received no request, so the restart reaches only the agent named.
		assertEquals(0, agt01.requests.size());
	}

	@Test
	public void boxFiguresComeFromTheMonitoringPool() throws Exception {
		List<String> disk = Arrays.asList("/ 40%");
		Map<String, Object> box01 = new HashMap<>();
		box01.put("CPU", 12.5);
		box01.put("DISK", disk);
		box01.put("TMEM", 8000L);
		// FMEM is given as the text "3000" yet read back as 3000L, so the getter accepts a number
		// written as a string.
		box01.put("FMEM", "3000");
		Map<String, Object> project = new HashMap<>();
		project.put("BOX01", box01);
		JexMonitringData.getInstance().getPool("BOXMONT").put(TestBed.PRJ, project);
		JexBoxInfo box = boxes.getBoxInfo("BOX01");
		assertEquals(12.5, box.getCPU(), 0.0);
		assertEquals(disk, box.getDisk());
		assertEquals(8000L, box.getTotalMemory());
		assertEquals(3000L, box.getFreeMemory());
		// BOX02 has no entry in the pool, so CPU falls back to -1.0, disk to null and both memory
		// figures to 0.
		JexBoxInfo unreported = boxes.getBoxInfo("BOX02");
		assertEquals(-1.0, unreported.getCPU(), 0.0);
		assertNull(unreported.getDisk());
		assertEquals(0L, unreported.getTotalMemory());
		assertEquals(0L, unreported.getFreeMemory());
	}
}
