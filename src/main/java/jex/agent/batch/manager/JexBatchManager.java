package jex.agent.batch.manager;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jex.IJexContextListener;
import jex.JexContextManager;
import jex.agent.batch.manager.ext.IJexBatchClassManager;
import jex.agent.batch.manager.ext.impl.JexDefaultBatchClassManager;
import jex.agent.batch.manager.project.JexBoxManager;
import jex.agent.batch.manager.project.JexProjectInfo;
import jex.agent.server.JexAgentClientInfo;
import jex.exception.JexBIZException;
import jex.exception.JexException;
import jex.log.JexLogFactory;
import jex.log.JexLogger;
import jex.resource.net.socket.nio.server.ext.JexNIOChannel;
import jex.sys.JexSystemClassManager;
import jex.sys.JexSystemConfig;
import jex.util.StringUtil;

/**
 * Singleton that holds the loaded projects and starts and stops their batch tasks.
 */
public class JexBatchManager {
	public static final String KEY_JEX_BATCH = "agent/batch";
	public static final String KEY_JEX_BATCH_CLASS_MANAGER = "agent/batch/classmanger";

	
	private static final JexLogger LOG = JexLogFactory.getLogger(JexBatchManager.class);
	/**
	 * LOG is declared above, so it is already set when initiation() logs a reload failure during
	 * class initialization.
	 */
	private static JexBatchManager _instance = new JexBatchManager();
	static {
		// The first getInstance() call loads the class manager and projects, and starts their
		// batches.
		_instance.initiation();
	}
	
	public static JexBatchManager getInstance() {
		return _instance;
	}
	
	private IJexBatchClassManager _classManager = null;
	private JexProjectInfo[] _projectInfos = null;
	
	private JexBatchManager() {
		// When the context shuts down, every project's batches are stopped.
		JexContextManager.addJexContextListener(new IJexContextListener() {
			public void contextInitialized() {
				
			}
			
			public void contextDestroyed() {
				stopBatch();
			}
		});
	}
	private void initiation() {
		String strClassManager = JexSystemConfig.get(KEY_JEX_BATCH_CLASS_MANAGER, "class");
		
		// A blank config value uses the default class manager. A class that cannot be instantiated
		// ends the JVM with -1.
		if (!StringUtil.isBlank(strClassManager)) {
			try {
				_classManager = (IJexBatchClassManager)JexSystemClassManager.getClass(strClassManager).newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println(new StringBuilder("JexBatchManager initiation error.\n").append(StringUtil.toString(e)).toString());
				System.err.println(new StringBuilder("JexBatchManager initiation error.\n").append(StringUtil.toString(e)).toString());
				System.exit(-1);
			}
		} else {
			_classManager = new JexDefaultBatchClassManager();
		}
		
		JexContextManager.addJexContextListener(new IJexContextListener() {
			public void contextInitialized() {
				
			}
			
			public void contextDestroyed() {
			}
		});
		
		// Load failures are only logged, so class initialization still completes with no projects.
		try {
			reloadProjectInfo();
		} catch(Throwable t) {
			if (LOG.isError()) {
				LOG.error(t);
			}
		}
	}
	
	/**
	 * These update methods share a lock with reloadProjectInfo, and so does stopping every project;
	 * start, stop of one project and lookup do not take it.
	 */
	public synchronized void updateBoxInfo(String prjId) throws JexException, JexBIZException {
		JexProjectInfo info = getProjectInfo(prjId);
		if (info != null) {
			info.updateBoxInfo();
		}
	}
	
	public synchronized void updateBatchInfo(String prjId, String batchId) throws JexException, JexBIZException {
		JexProjectInfo info = getProjectInfo(prjId);
		if (info != null) {
			info.updateBatchInfo(batchId);
		}
	}
	
	public synchronized void updateBatchInfo(String prjId) throws JexException, JexBIZException {
		JexProjectInfo info = getProjectInfo(prjId);
		if (info != null) {
			info.updateBatchInfo();
		}
	}

	/**
	 * Projects are matched by id, so a project still listed keeps its running instance. New ids
	 * are started and ids no longer listed are stopped. Example: old {A,B}, new {B,C} gives [B
	 * (old object), C started], and A is stopped. A null list stops everything. Stop errors are
	 * swallowed here; start errors are logged.
	 */
	public synchronized void reloadProjectInfo() throws JexException {
		_classManager.clear();
		if (_projectInfos != null) {
			Map<String, JexProjectInfo> map = new HashMap<String, JexProjectInfo>();
			for (JexProjectInfo info : _projectInfos) {
				map.put(info.getId(), info);
			}
			
			JexProjectInfo[] loadedInfos = _classManager.getProjectInfo();
			if (loadedInfos == null) {
				Collection<JexProjectInfo> col = map.values();
				for (JexProjectInfo info : col) {
					try {
						info.stopBatch();
					} catch(Throwable t) {}
				}
				
				map.clear();
				map = null;

				_projectInfos = null;
				return;
			}
				
			List<JexProjectInfo> newList = new LinkedList<JexProjectInfo>();
			JexProjectInfo oldInfo = null;
			for (JexProjectInfo info : loadedInfos ) {
				oldInfo = map.remove(info.getId());
				if (oldInfo == null) {
					try {
						info.startBatch();
					} catch(Throwable t) {
						if (LOG.isError()) {
							LOG.error(t);
						}
					}
					newList.add(info);
				} else {
					newList.add(oldInfo);
				}
			}
			
			// The array is replaced before the leftover projects are stopped.
			_projectInfos = newList.toArray(new JexProjectInfo[newList.size()]);
			newList.clear();
			newList = null;

			Collection<JexProjectInfo> col = map.values();
			for (JexProjectInfo info : col) {
				try {
					info.stopBatch();
				} catch(Throwable t) {}
			}
			
			map.clear();
			map = null;
		} else {
			_projectInfos = _classManager.getProjectInfo();
			if (_projectInfos != null) {
				for (JexProjectInfo info : _projectInfos) {
					try {
						info.startBatch();
					} catch(Throwable t) {
						if (LOG.isError()) {
							LOG.error(t);	
						}
					}
				}
			} else {
				return;
			}
		}
	}
	
	/**
	 * 특정 프로젝트에 대하여 Batch Task를 시작한다.
	 * @param prjId
	 * @throws JexException
	 * @throws JexBIZException
	 */
	public void startBatch(String prjId) throws JexException, JexBIZException {
		if (_projectInfos == null) {
			return ;
		}
		JexProjectInfo info = getProjectInfo(prjId);
		if (info != null && !info.isStartBatch()) {
			info.startBatch();
		}
	}
	
	/**
	 * 모든 프로젝트에 대하여 동작중인 배치 Task를 모두 종료한다.
	 */
	public synchronized void stopBatch() {
		if (_projectInfos == null) {
			return ;
		}
		for (JexProjectInfo prjInfo : _projectInfos) {
			try {
				prjInfo.stopBatch();
			} catch(Throwable t) {}
		}
		// Once cleared, lookups return null and the next reload acts as a first load.
		_projectInfos = null;
	}
	
	/**
	 * 특정 프로젝트가 Batch Task를 동작 여부를 반환한다.
	 * @param prjId
	 * @return
	 */
	public boolean isStartBatch(String prjId) {
		if (_projectInfos == null) {
			return false;
		}
		JexProjectInfo info = getProjectInfo(prjId);
		return info != null && info.isStartBatch();
	}
	
	/**
	 * 특정 프로젝트에 대하여 동작중인 배치 Task를 종료한다.
	 * @param prjId
	 */
	public void stopBatch(String prjId) {
		if (_projectInfos == null) {
			return ;
		}
		
		JexProjectInfo info = getProjectInfo(prjId);
		if (info != null && info.isStartBatch()) {
			info.stopBatch();
		}
	}
	
	protected void addAgentClient(JexAgentClientInfo info, JexNIOChannel channel) {
		JexProjectInfo prjInfo = getProjectInfo(info.getProjectId());
		System.out.println(new StringBuilder("BATCH_AGENT::addAgentClient:").append(prjInfo != null ? prjInfo.getId() : "null").toString());
		// A stopped project has no box manager until it starts again, and takes no agents. It is
		// read once, as a stop may clear it meanwhile.
		JexBoxManager boxManager = prjInfo != null ? prjInfo.getBoxManager() : null;
		if (boxManager != null) {
			System.out.println(new StringBuilder("BATCH_AGENT::addAgentClient:").append(boxManager).toString());
			boxManager.acceptAgent(info, channel);
		}
	}
	
	protected void removeAgentClient(JexAgentClientInfo info) {
		JexProjectInfo prjInfo = getProjectInfo(info.getProjectId());
		JexBoxManager boxManager = prjInfo != null ? prjInfo.getBoxManager() : null;
		if (boxManager != null) {
			boxManager.closeAgent(info);
		}
	}
	
	public JexProjectInfo[] getProjectInfo() {
		return _projectInfos;
	}
	
	/**
	 * Linear search that returns the first project whose id equals the argument. id must be
	 * non-null while projects are loaded.
	 */
	public JexProjectInfo getProjectInfo(String id) {
		// no projects loaded (none configured, or batches already stopped)
		if (_projectInfos == null) {
			return null;
		}
		for (JexProjectInfo info : _projectInfos) {
			if (id.equals(info.getId())) {
				return info;
			}
		}
		return null;
	}
}
