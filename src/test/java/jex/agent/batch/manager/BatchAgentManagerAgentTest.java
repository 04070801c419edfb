/*
 * Drives BatchAgentManager_Agent the way the agent server does. A static setup initiates the
 * service, loads the box list of TESTPRJ_ADMIN and pauses GRP01. Each test then registers
 * in-memory channels as agents and passes JSON requests to the service. Every request the manager
 * sends to such a channel lands in the sent queue, so sendBatch can wait for the BC001 that a user
 * start produces and pass its BATCH_UUID to the BS002 and BS003 reports. Results are checked on
 * the agent and batch objects, on the daily message file and on BIZ_DB rows read by plain JDBC.
 */
package jex.agent.batch.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import jex.agent.batch.manager.data.JexBatchInfo;
import jex.agent.batch.manager.project.JexAgentInfo;
import jex.agent.batch.manager.project.JexProjectInfo;
import jex.agent.batch.manager.project.group.JexGroupInfo;
import jex.agent.batch.manager.project.group.box.agent.JexBatchAgentMessage;
import jex.agent.batch.manager.project.group.box.agent.JexBatchAgentStateInfo;
import jex.agent.server.JexAgentClientInfo;
import jex.agent.server.JexAgentServer;
import jex.batch.common.JexBatchAgentState;
import jex.enums.JexState;
import jex.json.JSONArray;
import jex.json.JSONObject;
import jex.resource.net.socket.nio.server.ext.JexNIOChannel;
import jex.sys.JexSystem;
import jex.sys.JexSystemConfig;

/** BatchAgentManager_Agent as an agent server runs it: agents connect and close, and call BS001 to BS003. */
public class BatchAgentManagerAgentTest {
	private static final String PRJ = "TESTPRJ_ADMIN";
	private static BatchAgentManager_Agent service;
	private static JexProjectInfo project;
	private static JexGroupInfo group;
	/**
	 * Every channel opened by connect; closeAgents closes them after each test.
	 */
	private final List<JexNIOChannel> channels = new ArrayList<>();
	/** The requests the manager sends to the agents connected by this test. */
	private final BlockingQueue<JSONObject> sent = new LinkedBlockingQueue<>();

	@BeforeClass
	public static void loadService() throws Exception {
		service = new BatchAgentManager_Agent();
		service.initiation();
		project = JexBatchManager.getInstance().getProjectInfo(PRJ);
		project.getBoxManager().getBoxInfo(); // the box list, as the started manager has it
		group = project.getGroupInfo("GRP01");
		group.setPause(true); // the schedule runner dispatches nothing by itself
	}

	@After
	public void closeAgents() {
		channels.forEach(JexNIOChannel::close);
	}

	/**
	 * The handler queues each request and answers it with an empty JSON object. Registering under
	 * PRJ, the box, the agent and the kind "JEXBATCH" is what hands the channel to the manager,
	 * which may close it at once; the tests read that from isClosed.
	 */
	private JexNIOChannel connect(String box, String agent) {
		JexNIOChannel channel = new JexNIOChannel(request -> {
			sent.add(request);
			return new JSONObject();
		});
		channels.add(channel);
		JexAgentServer.getInstance().register(new JexAgentClientInfo(PRJ, box, agent, "JEXBATCH"), channel);
		return channel;
	}

	/**
	 * Looks the agent up through the project's box manager on every call instead of keeping a
	 * reference.
	 */
	private static JexAgentInfo agentInfo(String box, String agent) throws Exception {
		return project.getBoxManager().getBoxInfo(box).getAgentInfo(agent);
	}

	/**
	 * Adds the three routing keys, which is how the service learns which project, box and agent
	 * sent the request.
	 */
	private static JSONObject from(String box, String agent, String json) {
		JSONObject request = JSONObject.fromObject(json);
		request.put("_PRJ_ID_", PRJ);
		request.put("_BOX_ID_", box);
		request.put("_AGENT_ID_", agent);
		return request;
	}

	/** Starts the batch as a user does and returns the BATCH_UUID of the BC001 the agent receives. */
	private String sendBatch(String batchId) throws Exception {
		// M0000 is the code for an accepted start; the dispatch itself arrives later on the
		// channel, so the queue is polled.
		assertEquals("M0000", group.startBatch(batchId).getCode());
		// Returns null after ten seconds with nothing queued, which the next assert reports as a
		// missing BC001.
		JSONObject bc001 = sent.poll(10, TimeUnit.SECONDS);
		assertNotNull("no BC001 reached the agent", bc001);
		assertEquals("BC001", bc001.getString("_WORK_ID_"));
		assertEquals(batchId, bc001.getString("BATCH_ID"));
		return bc001.getString("BATCH_UUID");
	}

	/**
	 * Builds one batch record as an agent reports it. For example, report("BAT01", u, "WAITING",
	 * 10, 9, 1) gives
	 * {"GRP_ID":"GRP01","BATCH_ID":"BAT01","BATCH_UUID":u,"ST_CD":"WAITING","TOTL_NCNT":10,"SCSS_NCNT":9,"ERR_NCNT":1,"BATCH_STR_DTM":now},
	 * where the counts and the start time are bare numbers.
	 */
	private static String report(String batchId, String uuid, String state, int total, int success, int error) {
		return "{\"GRP_ID\":\"GRP01\",\"BATCH_ID\":\"" + batchId + "\",\"BATCH_UUID\":\"" + uuid + "\",\"ST_CD\":\"" + state
				+ "\",\"TOTL_NCNT\":" + total + ",\"SCSS_NCNT\":" + success + ",\"ERR_NCNT\":" + error
				+ ",\"BATCH_STR_DTM\":" + System.currentTimeMillis() + "}";
	}

	/**
	 * Opens a fresh connection from the resource/BIZ_DB settings, binds args as strings in order
	 * and returns the first column of the first row, or null when there is no row.
	 */
	private static String query(String sql, String... args) throws Exception {
		try (Connection con = DriverManager.getConnection(JexSystemConfig.get("resource/BIZ_DB", "url"),
				JexSystemConfig.get("resource/BIZ_DB", "user"), JexSystemConfig.get("resource/BIZ_DB", "password"))) {
			java.sql.PreparedStatement ps = con.prepareStatement(sql);
			for (int i = 0; i < args.length; i++) ps.setString(i + 1, args[i]);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	@Test
	public void connectMarksAListedAgentConnectWithAnM0001Message() throws Exception {
		File file = new File(JexSystem.getJexHome(), "batch_msg/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "_BOX01_AGT01.msg");
		// Counts the lines already in today's file, so the check holds when earlier connects today
		// have written to it; a missing file counts as zero.
		long before = file.isFile() ? Files.readAllLines(file.toPath(), Charset.defaultCharset()).size() : 0;
		JexNIOChannel channel = connect("BOX01", "AGT01");
		assertFalse(channel.isClosed());
		assertEquals(JexBatchAgentState.CONNECT, agentInfo("BOX01", "AGT01").getState());
		JexBatchAgentMessage[] messages = agentInfo("BOX01", "AGT01").getJexBatchAgentMessage();
		assertEquals("M0001", messages[messages.length - 1].getCode());
		List<String> lines = Files.readAllLines(file.toPath(), Charset.defaultCharset());
		// A connect must add exactly one line, and it must end with the box, the agent and
		// CONNECT.
		assertEquals(before + 1, lines.size());
		assertTrue(lines.get(lines.size() - 1), lines.get(lines.size() - 1).endsWith("BOX01 AGT01 CONNECT"));
	}

	@Test
	public void connectClosesTheChannelOfAnUnlistedAgentOrBox() {
		// AGT09 is not listed in BOX01 and BOX09 is not a box of the project; both channels are
		// closed during registration.
		assertTrue(connect("BOX01", "AGT09").isClosed());
		assertTrue(connect("BOX09", "AGT01").isClosed());
		assertFalse(JexAgentServer.getInstance().isConnected(PRJ, "BOX01", "AGT09"));
	}

	@Test
	public void closeMarksTheAgentDisconnect() throws Exception {
		connect("BOX01", "AGT01").close();
		assertEquals(JexBatchAgentState.DISCONNECT, agentInfo("BOX01", "AGT01").getState());
	}

	@Test
	public void bs001ReturnsTheTaskClassesOfTheProject() throws Exception {
		JSONArray rec = service.acceptBatch(from("BOX01", "AGT01", "{\"_WORK_ID_\":\"BS001\"}")).getJSONArray("REC");
		List<String> tasks = new ArrayList<>();
		for (int i = 0; i < rec.size(); i++) {
			JSONObject task = rec.getJSONObject(i);
			tasks.add(task.getString("TASK_ID") + " " + task.getString("CLS_NM") + " " + task.getString("MTHD_NM"));
		}
		// Natural order, so the comparison does not depend on the order of REC.
		tasks.sort(null);
		assertEquals(List.of("TASK01 test.batch.TestTask run", "TASK02 test.batch.TestReport report"), tasks);
	}

	@Test
	public void bs002AppliesTheReportsOfTheBatchSentToThisAgentOnly() throws Exception {
		connect("BOX01", "AGT01");
		String uuid = sendBatch("BAT01");
		JexBatchInfo batch = group.getBatchInfo("BAT01");
		String logRows = "SELECT COUNT(*) FROM JEX_BAT_LOG WHERE BAT_ID = 'BAT01'";

		// The UUID does not match the dispatched run, so the report is ignored: the state stays
		// RUN_INIT, the total stays -1 and no log row is written.
		service.setBatchInfo(from("BOX01", "AGT01", report("BAT01", uuid + "X", "WAITING", 10, 9, 1)));
		assertEquals(JexState.RUN_INIT, batch.getJexState());
		assertEquals(-1, batch.getTotalCount());
		assertEquals("0", query(logRows));

		// With the matching UUID, a RUNNABLE report updates the state and the counts, still
		// without a log row.
		service.setBatchInfo(from("BOX01", "AGT01", report("BAT01", uuid, "RUNNABLE", 10, 3, 0)));
		assertEquals(JexState.RUNNABLE, batch.getJexState());
		assertEquals(3, batch.getSuccessCount());

		// WAITING ends the run. The counts are applied, the server info is cleared, exactly one
		// JEX_BAT_LOG row is written and LST_RUN_TIME is set.
		service.setBatchInfo(from("BOX01", "AGT01", report("BAT01", uuid, "WAITING", 10, 9, 1)));
		assertEquals(JexState.TERMINATED, batch.getJexState()); // BAT01 runs once a day
		assertEquals(9, batch.getSuccessCount());
		assertEquals(1, batch.getFaildCount());
		assertNull(batch.getServerInfo());
		// The row keeps the reporting box and agent (as CNTNR_ID) with the counts 10, 9 and 1 from
		// the report.
		assertEquals("BOX01 AGT01 10 9 1", query("SELECT BOX_ID || ' ' || CNTNR_ID || ' ' || TOTL_NCNT || ' ' || NORM_NCNT || ' ' || ERR_NCNT"
				+ " FROM JEX_BAT_LOG WHERE UUID = ?", uuid));
		assertEquals("1", query(logRows));
		assertNotNull(query("SELECT LST_RUN_TIME FROM JEX_BAT_SCH_INF WHERE BAT_ID = 'BAT01'"));
	}

	@Test
	public void bs003AppliesItsRecordsThenAddsOneStateSnapshot() throws Exception {
		connect("BOX01", "AGT02");
		String uuid = sendBatch("BAT02");
		JexAgentInfo agent = agentInfo("BOX01", "AGT02");
		// The dispatched BAT02 counts as one running batch on AGT02.
		assertEquals(1, agent.getRunBatchCount());
		// May be null before the first snapshot, which the length check below treats as zero.
		JexBatchAgentStateInfo[] before = agent.getJexBatchAgentStateInfo();

		// Both records are applied in order, RUNNABLE and then WAITING, so BAT02 ends WAITING with
		// 5 successes and one log row. The stats fields besides REC form the snapshot.
		service.setBatchInfos(from("BOX01", "AGT02", "{\"REC\":[" + report("BAT02", uuid, "RUNNABLE", 5, 0, 0) + ","
				+ report("BAT02", uuid, "WAITING", 5, 5, 0) + "],\"JOB_THD_CNT\":4,\"JOB_THD_IDL_CNT\":3,\"JOB_QUE_CNT\":2,\"TMEM\":1000,\"FMEM\":400}"));
		assertEquals(JexState.WAITING, group.getBatchInfo("BAT02").getJexState());
		assertEquals(5, group.getBatchInfo("BAT02").getSuccessCount());
		assertEquals("1", query("SELECT COUNT(*) FROM JEX_BAT_LOG WHERE UUID = ?", uuid));

		JexBatchAgentStateInfo[] after = agent.getJexBatchAgentStateInfo();
		// Exactly one snapshot per BS003 call.
		assertEquals((before == null ? 0 : before.length) + 1, after.length);
		// The new snapshot comes first. Its service count reads 0 with the batch no longer
		// running, and its other five values come from JOB_THD_CNT, JOB_THD_IDL_CNT, JOB_QUE_CNT,
		// TMEM and FMEM.
		JexBatchAgentStateInfo state = after[0];
		assertEquals("0 4 3 2 1000 400", state.getServiceCount() + " " + state.getThreadCount() + " " + state.getIdelThreadCount()
				+ " " + state.getQueueCount() + " " + state.getTotalMemory() + " " + state.getFreeMemory());
	}
}
