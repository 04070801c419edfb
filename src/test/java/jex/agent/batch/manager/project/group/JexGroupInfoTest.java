/*
 * Tests the operations an operator's screen calls on group GRP01, checking both the returned code
 * and what the fake agents receive: BC001 starts a batch, BC003 stops it and BC005 asks for its
 * trace. M0000 marks success, and E0005 is the refusal given when a batch's state does not allow
 * the call. Stopping or parking a batch also writes today's date into STOP_DATE of
 * JEX_BAT_SCH_INF, which the helper stopDate reads back. Each test resets TestBed first and
 * fetches GRP01 again.
 */
package jex.agent.batch.manager.project.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import jex.agent.batch.manager.JexBatchManagerMessage;
import jex.agent.batch.manager.TestBed;
import jex.agent.batch.manager.TestBed.FakeAgent;
import jex.agent.batch.manager.data.JexBatchInfo;
import jex.enums.JexState;
import jex.json.JSONObject;

/** The group calls an operator's screen makes. */
public class JexGroupInfoTest {
	/**
	 * Today in BASIC_ISO_DATE form, eight digits of year, month and day, the form the stored stop
	 * date is compared with.
	 */
	private static final String TODAY = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
	private JexGroupInfo group;

	@BeforeClass
	public static void start() throws Exception {
		TestBed.start();
	}

	@Before
	public void setUp() throws Exception {
		TestBed.reset();
		group = TestBed.group();
	}

	/**
	 * The i-th entry of the TASK_INF list of a BC001 request; each entry is a map of one task's
	 * fields, such as INPUT.
	 */
	private static Map<?, ?> task(JSONObject bc001, int i) {
		return (Map<?, ?>) ((List<?>) bc001.get("TASK_INF")).get(i);
	}

	private static String stopDate(String batchId) throws Exception {
		return TestBed.query("SELECT STOP_DATE FROM JEX_BAT_SCH_INF WHERE BAT_ID = ?", batchId);
	}

	@Test
	public void startBatchSendsTheStoredInputsAndRefusesARunningBatch() throws Exception {
		FakeAgent agent = FakeAgent.connect("BOX01", "AGT01");
		assertEquals("M0000", group.startBatch("BAT01").getCode());
		// No inputs are passed here, so the task input sent comes from the stored schedule row.
		assertEquals("{\"COUNT\":\"10\"}", task(agent.await("BC001"), 0).get("INPUT"));
		JexBatchManagerMessage again = group.startBatch("BAT01");
		assertEquals("E0005", again.getCode());
		assertTrue(again.isError());
		// The refused second start sent no second BC001.
		assertEquals(1, agent.count("BC001"));
	}

	@Test
	public void aScheduleRowThatCannotBeReadFailsTheGroupsLoad() throws Exception {
		// TASK_INF '[{' cannot be parsed as JSON; the row is deleted in finally so it cannot break
		// later tests that load GRP01.
		TestBed.sql("INSERT INTO JEX_BAT_SCH_INF (PRJ_ID, BAT_ID, BAT_BIZ_GRP_ID, TASK_INF) VALUES (?, 'BAT08', 'GRP01', '[{')", TestBed.PRJ);
		try {
			JexGroupInfo fresh = new JexGroupInfo(TestBed.project(), "GRP01", "Test group");
			// Building the group does not read the rows; the parse error only surfaces when
			// getBatchInfos loads them.
			assertThrows(IllegalArgumentException.class, fresh::getBatchInfos);
		} finally {
			TestBed.sql("DELETE FROM JEX_BAT_SCH_INF WHERE BAT_ID = 'BAT08'");
		}
	}

	@Test
	public void startBatchWithInputsReplacesTaskInputsByPosition() throws Exception {
		FakeAgent agent = FakeAgent.connect("BOX01", "AGT02");
		assertEquals("M0000", group.startBatch("BAT02", Arrays.asList("{\"COUNT\":\"3\"}")).getCode());
		JSONObject request = agent.await("BC001");
		assertEquals("{\"COUNT\":\"3\"}", task(request, 0).get("INPUT"));
		// One input for two tasks: task 0 takes it, and task 1 gets no INPUT key at all rather
		// than an empty one.
		assertFalse("a task past the inputs gets none", task(request, 1).containsKey("INPUT"));
		// The inputs serve this run only; nothing is kept as the batch's user-set input.
		assertNull(group.getBatchInfo("BAT02").getUserSetTaskInput());
	}

	@Test
	public void stopAndForceStopSendBC003AndWriteTheStopDate() throws Exception {
		FakeAgent agt01 = FakeAgent.connect("BOX01", "AGT01");
		FakeAgent agt02 = FakeAgent.connect("BOX01", "AGT02");
		group.startBatch("BAT01");
		group.startBatch("BAT02");
		agt01.await("BC001");
		agt02.await("BC001");
		assertEquals("M0000", group.stopBatch("BAT01").getCode());
		assertEquals("M0000", group.forceStopBatch("BAT02").getCode());
		// stopBatch sends "N" and forceStopBatch sends "Y" as text, unlike BC004's Boolean flag.
		assertEquals("N", agt01.await("BC003").get("FORCE_STP_YN"));
		assertEquals("Y", agt02.await("BC003").get("FORCE_STP_YN"));
		assertEquals("BAT02", agt02.await("BC003").get("BATCH_ID"));
		for (String id : new String[] { "BAT01", "BAT02" }) {
			assertEquals(JexState.NOTRUN, group.getBatchInfo(id).getJexState());
			assertEquals(TODAY, stopDate(id));
		}
	}

	@Test
	public void setNotRunBatchParksAnIdleBatchAndRefusesARunnableOne() throws Exception {
		assertEquals("M0000", group.setNotRunBatch("BAT01").getCode());
		JexBatchInfo bat01 = group.getBatchInfo("BAT01");
		assertEquals(JexState.NOTRUN, bat01.getJexState());
		assertTrue(bat01.isStopBatch());
		assertEquals(TODAY, stopDate("BAT01"));
		// Setting BAT02 to RUNNABLE by hand gives setNotRunBatch a batch it must refuse.
		group.getBatchInfo("BAT02").setJexState(JexState.RUNNABLE);
		assertEquals("E0005", group.setNotRunBatch("BAT02").getCode());
		// The refused call leaves the stop date unwritten.
		assertNotEquals(TODAY, stopDate("BAT02"));
	}

	@Test
	public void getTraceAsksTheBatchsAgentWithBC005() throws Exception {
		FakeAgent agent = FakeAgent.connect("BOX01", "AGT01");
		JSONObject reply = new JSONObject();
		reply.put("RSLT_MSG", "task 1 of 1: 40 rows");
		agent.replies.put("BC005", reply);
		group.startBatch("BAT01");
		agent.await("BC001");
		JexBatchManagerMessage trace = group.getTrace("BAT01");
		assertEquals("M0000", trace.getCode());
		// The agent's RSLT_MSG is placed after a line break in the returned message.
		assertTrue(trace.getMessage(), trace.getMessage().contains("\ntask 1 of 1: 40 rows"));
		assertEquals("BAT01", agent.await("BC005").get("BATCH_ID"));
	}

	@Test
	public void setPauseHoldsTheRunnersDispatch() throws Exception {
		FakeAgent agt01 = FakeAgent.connect("BOX01", "AGT01");
		// All three agents connect because the runner dispatches only once every agent of every
		// box is connected.
		FakeAgent.connect("BOX01", "AGT02");
		FakeAgent.connect("BOX02", "AGT03");
		group.setPause(true);
		// checkBatchSchedule is called by hand; while the group is paused it leaves BAT01 NEW.
		group.getJexGroupSchedule().checkBatchSchedule();
		assertEquals(JexState.NEW, group.getBatchInfo("BAT01").getJexState());
		group.setPause(false);
		group.getJexGroupSchedule().checkBatchSchedule();
		assertEquals("BAT01", agt01.await("BC001").get("BATCH_ID"));
	}
}
