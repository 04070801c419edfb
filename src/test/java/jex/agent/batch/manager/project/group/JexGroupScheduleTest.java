/*
 * Tests GRP01's schedule by calling its two passes by hand: checkBatchSchedule dispatches due
 * batches to their agents with BC001, and checkBatchState checks running batches, polling an agent
 * with BC002 and ending or returning runs whose agent is gone. TestBed.age sets a stored time to
 * that many milliseconds before now, so the time limits of 30 s and 10 s can be crossed without
 * waiting. Each test resets TestBed and fetches GRP01, its schedule and BAT01 anew.
 */
package jex.agent.batch.manager.project.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import jex.agent.batch.manager.JexBatchManagerMessage;
import jex.agent.batch.manager.TestBed;
import jex.agent.batch.manager.TestBed.FakeAgent;
import jex.agent.batch.manager.data.JexBatchInfo;
import jex.agent.batch.manager.data.JexBatchInfoParser;
import jex.agent.batch.manager.project.group.box.JexGroupBoxInfo;
import jex.agent.batch.manager.project.group.box.agent.JexGroupAgentInfo;
import jex.enums.JexState;
import jex.json.JSONObject;

/** The schedule runner's dispatch and the checker's status checks, called by hand on GRP01. */
public class JexGroupScheduleTest {
	private JexGroupInfo group;
	private JexGroupSchedule schedule;
	private JexBatchInfo bat01;

	@BeforeClass
	public static void start() throws Exception {
		TestBed.start();
	}

	@Before
	public void setUp() throws Exception {
		TestBed.reset();
		group = TestBed.group();
		schedule = group.getJexGroupSchedule();
		bat01 = group.getBatchInfo("BAT01");
	}

	/**
	 * Starts BAT01 on AGT01 and waits for its BC001, leaving a running batch for the checker
	 * tests.
	 */
	private FakeAgent runBat01() throws Exception {
		FakeAgent agent = FakeAgent.connect("BOX01", "AGT01");
		assertEquals("M0000", group.startBatch("BAT01").getCode());
		agent.await("BC001");
		return agent;
	}

	@Test
	public void dueBatchGoesToItsAgentWithBC001() throws Exception {
		FakeAgent agt01 = FakeAgent.connect("BOX01", "AGT01");
		// Every agent of both boxes connects, since the runner holds dispatch until all are
		// connected.
		FakeAgent.connect("BOX01", "AGT02");
		FakeAgent.connect("BOX02", "AGT03");
		schedule.checkBatchSchedule();
		JSONObject request = agt01.await("BC001");
		assertEquals("BAT01", request.get("BATCH_ID"));
		assertEquals("GRP01", request.get("BATCH_GRP_ID"));
		assertEquals(bat01.getBatchUUId(), request.get("BATCH_UUID"));
		assertEquals("test.batch.TestTask", ((Map<?, ?>) ((List<?>) request.get("TASK_INF")).get(0)).get("CLS_NM"));
		// After dispatch the batch is RUN_INIT and bound to AGT01.
		assertEquals(JexState.RUN_INIT, bat01.getJexState());
		assertEquals("AGT01", bat01.getServerInfo().getId());
	}

	@Test
	public void fixedAgentNotConnectedGivesE0002AndWaiting() throws Exception {
		FakeAgent agt01 = FakeAgent.connect("BOX01", "AGT01");
		JexBatchInfo bat02 = group.getBatchInfo("BAT02");
		// BAT02's agent AGT02 is not connected: the call gives E0002, the batch turns WAITING with
		// a check message naming AGT02, and the connected AGT01 gets nothing.
		JexBatchManagerMessage message = schedule.getExecuteUtil().executeBatch(group, bat02);
		assertEquals("E0002", message.getCode());
		assertEquals(JexState.WAITING, bat02.getJexState());
		assertTrue(bat02.getCheckMsg(), bat02.getCheckMsg().contains("\"AGENT\":\"AGT02\""));
		assertEquals("no other agent is tried", 0, agt01.requests.size());
	}

	@Test
	public void runnerWaitsUntilEveryAgentOfEveryBoxIsConnected() throws Exception {
		TestBed.age(schedule, "_lStartTime", 0);	// inside the 30 s the runner waits after start
		FakeAgent.connect("BOX01", "AGT01");
		JexGroupBoxInfo box01 = group.getBoxInfo("BOX01");
		assertFalse(box01.isAllConnectAgent());
		schedule.checkBatchSchedule();
		// Only AGT01 of BOX01 is connected, so nothing is dispatched and BAT01 stays NEW.
		assertEquals(JexState.NEW, bat01.getJexState());
		FakeAgent.connect("BOX01", "AGT02");
		assertTrue(box01.isAllConnectAgent());
	}

	@Test
	public void checkerPollsTheAgentsBoxWithBC002After30sWithoutNews() throws Exception {
		FakeAgent agent = runBat01();
		JSONObject reply = new JSONObject();
		reply.put("BATCH_ID", "BAT01");
		reply.put("ST_CD", "RUNNABLE");
		reply.put("TOTL_NCNT", 7);
		reply.put("SCSS_NCNT", 5);
		reply.put("ERR_NCNT", 2);
		agent.replies.put("BC002", reply);
		schedule.checkBatchState();
		// The batch was heard from less than 30 s ago, so it is not polled.
		assertEquals(0, agent.count("BC002"));
		// 31000 ms puts the last access just past the 30 s limit.
		TestBed.age(bat01, "_lLastAccessTime", 31000);
		schedule.checkBatchState();
		JSONObject request = agent.await("BC002");
		assertEquals("BAT01", request.get("BATCH_ID"));
		assertEquals(bat01.getBatchUUId(), request.get("BATCH_UUID"));
		// The reply's ST_CD and counts are copied onto the batch: 7 in total, 5 succeeded, 2
		// failed.
		assertEquals(JexState.RUNNABLE, bat01.getJexState());
		assertEquals(7, bat01.getTotalCount());
		assertEquals(5, bat01.getSuccessCount());
		assertEquals(2, bat01.getFaildCount());
	}

	@Test
	public void checkerEndsARunningBatchWhoseAgentIsNotConnected() throws Exception {
		// Closing the channel disconnects AGT01 while BAT01 runs; the checker ends the run,
		// unbinds the agent and logs end code N001.
		runBat01().channel.close();
		schedule.checkBatchState();
		assertFalse(bat01.isRunState());
		assertNull(bat01.getServerInfo());
		assertEquals("N001", TestBed.query("SELECT END_CODE FROM JEX_BAT_LOG WHERE UUID = ?", bat01.getBatchUUId()));
	}

	@Test
	public void agentDisconnectedOver10sHasItsBatchesEnded() throws Exception {
		FakeAgent agent = FakeAgent.connect("BOX01", "AGT02");
		JexGroupAgentInfo agt02 = group.getBoxInfo("BOX01").getAgentInfo("AGT02");
		// A run the agent holds that is not in the group's list (read apart), so only the 10 s rule reaches it.
		JexBatchInfo run = JexBatchInfoParser.parseBatchInfo(group, group.getJexBatchDataLoader().getJexBatchInfo("GRP01", "BAT02"));
		run.setServerInfo(agt02);
		run.setJexState(JexState.RUNNABLE);
		agent.channel.close();
		schedule.checkBatchState();
		// Just after the close the agent has not been gone 10 s, so the run stays RUNNABLE.
		assertEquals(JexState.RUNNABLE, run.getJexState());
		// 11000 ms puts the agent's last state change past the 10 s limit.
		TestBed.age(agt02.getAgentInfo(), "_lLastStateTime", 11000);
		TestBed.age(run, "_lLastAccessTime", 1000);
		schedule.checkBatchState();
		// The run goes back to WAITING and the agent is left with no running batch.
		assertEquals(JexState.WAITING, run.getJexState());
		assertEquals(0, agt02.getRunBatchCount());
	}
}
