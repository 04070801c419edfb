package jex.agent.batch.manager;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import jex.agent.batch.manager.data.JexBatchInfo;
import jex.agent.batch.manager.project.JexBatchScheduler;
import jex.agent.batch.manager.project.JexProjectInfo;
import jex.agent.batch.manager.project.group.JexGroupInfo;
import jex.agent.server.JexAgentClientInfo;
import jex.agent.server.JexAgentServer;
import jex.enums.JexState;
import jex.json.JSONObject;
import jex.resource.net.socket.nio.server.ext.JexNIOChannel;
import jex.sys.JexSystemConfig;

/** The started test project, fake agents joined through the agent server, and plain JDBC on BIZ_DB. */
public final class TestBed {
	public static final String PRJ = "TESTPRJ_ADMIN";
	private static final List<FakeAgent> OPEN = new CopyOnWriteArrayList<>();

	static {
		// The program joins the agent server this way.
		new BatchAgentManager_Agent().initiation();
	}

	private TestBed() {
	}

	public static JexProjectInfo project() {
		return JexBatchManager.getInstance().getProjectInfo(PRJ);
	}

	public static JexGroupInfo group() throws Exception {
		return project().getGroupInfo("GRP01");
	}

	/**
	 * Loads the boxes before any agent connects (a box whose agents are all connected at loading is left out) and
	 * stops the project's background runner and checker: the tests call them by hand.
	 */
	public static void start() throws Exception {
		project().getBoxManager().getBoxInfo();
		for (String name : new String[] { "_scheduler", "_checker" }) {
			JexBatchScheduler loop = (JexBatchScheduler) field(project(), name).get(project());
			if (loop != null) loop.stopSchedule();
		}
	}

	/** Back to the test data: agents closed, group running, batches idle and read again. */
	public static void reset() throws Exception {
		for (FakeAgent agent : OPEN) agent.channel.close();
		OPEN.clear();
		group().setPause(false);
		for (JexBatchInfo info : group().getBatchInfos()) {
			if (info.isRunState()) info.setJexState(JexState.SHUTDOWN);
		}
		sql("UPDATE JEX_BAT_SCH_INF SET LST_RUN_TIME = NULL, STOP_DATE = NULL");
		for (JexBatchInfo info : group().getBatchInfos()) info.stopBatch(false);
	}

	/** Sets a private time field (epoch millis) of target to millis ago. */
	public static void age(Object target, String name, long millis) throws Exception {
		set(target, name, System.currentTimeMillis() - millis);
	}

	/** Sets a private field: only for the times and dates that no public call reaches. */
	public static void set(Object target, String name, Object value) throws Exception {
		field(target, name).set(target, value);
	}

	private static Field field(Object target, String name) throws NoSuchFieldException {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public static int sql(String sql, Object... args) throws Exception {
		try (Connection con = connect(); PreparedStatement ps = prepare(con, sql, args)) {
			return ps.executeUpdate();
		}
	}

	/** The first column of the first row, or null. */
	public static String query(String sql, Object... args) throws Exception {
		try (Connection con = connect(); PreparedStatement ps = prepare(con, sql, args); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	private static Connection connect() throws Exception {
		return DriverManager.getConnection(JexSystemConfig.get("resource/BIZ_DB", "url"), JexSystemConfig.get("resource/BIZ_DB", "user"), JexSystemConfig.get("resource/BIZ_DB", "password"));
	}

	private static PreparedStatement prepare(Connection con, String sql, Object... args) throws Exception {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
		return ps;
	}

	/** An agent of the test project: records each request and answers it with the reply set for its work id ({} by default). */
	public static final class FakeAgent implements Function<JSONObject, JSONObject> {
		public final List<JSONObject> requests = new CopyOnWriteArrayList<>();
		public final Map<String, JSONObject> replies = new ConcurrentHashMap<>();
		public final JexNIOChannel channel = new JexNIOChannel(this);

		public static FakeAgent connect(String boxId, String agentId) {
			FakeAgent agent = new FakeAgent();
			OPEN.add(agent);
			JexAgentServer.getInstance().register(new JexAgentClientInfo(PRJ, boxId, agentId, "JEXBATCH"), agent.channel);
			return agent;
		}

		public JSONObject apply(JSONObject request) {
			requests.add(request);
			JSONObject reply = replies.get(request.getString("_WORK_ID_"));
			return reply != null ? reply : new JSONObject();
		}

		public int count(String workId) {
			return (int) requests.stream().filter(r -> workId.equals(r.getString("_WORK_ID_"))).count();
		}

		/** The first request of that work id, waiting up to 5 s for it (dispatch runs on a worker thread). */
		public JSONObject await(String workId) throws InterruptedException {
			for (int i = 0; i < 100; i++) {
				for (JSONObject r : requests) {
					if (workId.equals(r.getString("_WORK_ID_"))) return r;
				}
				Thread.sleep(50);
			}
			fail("no " + workId + " request; got " + requests);
			return null;
		}
	}
}
