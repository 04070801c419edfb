/*
 * Holds the batch runtime of one project: its data loader, a lazily loaded group list, a box
 * manager, and two scheduler runnables that share one executor. startBatch loads the groups and,
 * if there are any, starts a scheduler and a checker on the executor. stopBatch clears the groups
 * and the box manager, stops both runnables, and shuts the executor down. Update calls fan out to
 * each loaded group and skip the groups while no group list is held.
 */
package jex.agent.batch.manager.project;

import jex.agent.batch.manager.ext.IJexBatchDataLoader;
import jex.agent.batch.manager.project.group.JexGroupInfo;
import jex.exception.JexBIZException;
import jex.exception.JexException;
import jex.log.JexLogFactory;
import jex.log.JexLogger;
import jex.util.executer.JexRunnableExecuter;

public class JexProjectInfo {

	//-----------------------------------------------------------------------------------------
	//
	// Logger
	//
	//-----------------------------------------------------------------------------------------
	@SuppressWarnings("unused")
	private static final JexLogger LOG = JexLogFactory.getLogger( JexProjectInfo.class );

	
	//-----------------------------------------------------------------------------------------
	//
	// Field
	//
	//-----------------------------------------------------------------------------------------
	private String _strId   = null;
	private IJexBatchDataLoader _loader = null;
	/**
	 * Null until first loaded and again after stopBatch. It also stays null when the loader
	 * returns null, so the next call asks the loader again.
	 */
	private JexGroupInfo[] _groupInfo   = null;
	/**
	 * Created lazily by getBatchExecuter and discarded by stopBatch, so each start after a stop
	 * gets a fresh executor.
	 */
	private JexRunnableExecuter _executer = null;
	/**
	 * Non-null exactly while the batch is started, which is what isStartBatch checks.
	 */
	private JexBatchScheduler _scheduler = null;
	private JexBatchScheduler _checker = null;
	private JexBoxManager _boxManager = null;
	
	
	//-----------------------------------------------------------------------------------------
	//
	// Initialize
	//
	//-----------------------------------------------------------------------------------------
	public JexProjectInfo( String id, IJexBatchDataLoader loader ) {
		_strId = id;
		_loader = loader;
		// The box manager exists from construction; isStartBatch reports true only once startBatch
		// has started the runners.
		_boxManager = new JexBoxManager( this );
	}

	
	//-----------------------------------------------------------------------------------------
	//
	// update Program Status
	//
	//-----------------------------------------------------------------------------------------
	public void updateBatchInfo( String batchId ) throws JexException, JexBIZException {
		
		// Read into a local, so that stopBatch clearing the field cannot fail the loop.
		JexGroupInfo[] info = _groupInfo;
		if ( info == null ) {
			return;
		}
		// Each group is updated on its own, and an exception in one group is ignored so that the
		// rest are still updated.
		for ( JexGroupInfo groupInfo : info ) {
			try {
				groupInfo.updateBatchInfo( batchId );
			} catch ( Throwable ignore ) {}
		}
	}
	
	public void updateBatchInfo() throws JexException, JexBIZException {
		
		JexGroupInfo[] info = _groupInfo;
		if ( info == null ) {
			return;
		}
		for ( JexGroupInfo groupInfo : info ) {
			try {
				groupInfo.updateBatchInfo();
			} catch ( Throwable ignore ) {}
		}
	}
		
		
	//-----------------------------------------------------------------------------------------
	//
	// Update BOX Information
	//
	//-----------------------------------------------------------------------------------------
	public void updateBoxInfo() throws JexException, JexBIZException {
		
		// A stopped project has no box manager to update.
		JexBoxManager boxManager = _boxManager;
		if ( boxManager != null ) {
			// Drops the manager's box cache so the next lookup reloads through the loader.
			boxManager.updateBoxInfo();
		}
		
		if ( _groupInfo == null ) {
			return;
		}
		JexGroupInfo[] info = _groupInfo;
		// Unlike updateBatchInfo, a failing group here propagates its exception and leaves the
		// groups after it not updated.
		for ( JexGroupInfo groupInfo : info ) {
			groupInfo.updateBoxInfo();
		}
	}
		
		
	//-----------------------------------------------------------------------------------------
	//
	// Project Attribute
	//
	//-----------------------------------------------------------------------------------------
	public String getId() {
		return _strId;
	}
	
	public JexBoxManager getBoxManager() {
		return _boxManager;
	}
	
	public IJexBatchDataLoader getJexBatchDataLoader() {
		return _loader;
	}

	
	//-----------------------------------------------------------------------------------------
	//
	// Group Information
	//
	//-----------------------------------------------------------------------------------------
	public JexGroupInfo[] getGroupInfo() throws JexException, JexBIZException {
		return getGroupInfo( false );
	}

	public JexGroupInfo getGroupInfo( String groupId ) throws JexException, JexBIZException {
		
    	// Loads the groups on first use. Returns null when there is no list or no group with the
    	// id; a null id throws once a list exists.
    	JexGroupInfo[] groups = getGroupInfo( false );
    	if ( groups != null ) {
    		for ( JexGroupInfo group : groups ) {
    			if ( groupId.equals( group.getId() ) ) {
    				return group;
    			}
    		}
    		return null;
    	}
    	return null;
    }
	
	private synchronized JexGroupInfo[] getGroupInfo( boolean bForce ) throws JexException, JexBIZException {
		
		// Reloads when nothing is cached or when forced; whatever the loader returns, including
		// null, replaces the cache.
		if ( _groupInfo == null || bForce ) {
			_groupInfo = getJexBatchDataLoader().getGroupInfo();
		}
		return _groupInfo;
	}
	
	protected JexRunnableExecuter getBatchExecuter() {
		 
		if ( _executer == null ) {
			// Check-then-create without a lock of its own; startBatch calls it while holding the
			// project lock.
			_executer = new JexRunnableExecuter( 0, 1, Integer.MAX_VALUE, 1000 );
		}
		return _executer;
	}

	
	//-----------------------------------------------------------------------------------------
	//
	// Batch Processing 시작/종료
	//
	//-----------------------------------------------------------------------------------------
	public boolean isStartBatch() {
		 
		if ( _scheduler != null ) {
			return true;
		}
		return false;
	}
	
	public synchronized void startBatch() throws JexException, JexBIZException {
		
		//
		// Scheduler Start
		//
		if ( _scheduler != null ) {
			// Repeated calls leave a running project as it is.
			return;
		}
		JexGroupInfo[] groupInfos = getGroupInfo();
		if ( groupInfos == null || groupInfos.length < 1 ) {
			// A project with no groups never starts, so isStartBatch stays false.
			return;
		}
		// A fresh box manager means box and agent data are loaded anew for this run.
		_boxManager = new JexBoxManager( this ); 
		// The scheduler and the checker differ only in this boolean flag; both share the group
		// array and the executor.
		_scheduler = new JexBatchScheduler( this, groupInfos, true );
		getBatchExecuter().execute( _scheduler );
		//
		// Checker Start
		//
		_checker = new JexBatchScheduler( this, groupInfos, false );
		getBatchExecuter().execute( _checker );
	}
	
	
	public synchronized void stopBatch() {
		
		// Clearing the groups first makes later update calls see a stopped project and return
		// early.
		if ( _groupInfo != null ) {
			_groupInfo = null;
		}
		if ( _boxManager != null ) {
			_boxManager = null;
		}
		if ( _scheduler != null ) {
			// Both runnables are told to stop before the executor is shut down.
			_scheduler.stopSchedule();
			_scheduler = null;
		}
		if ( _checker != null ) {
			_checker.stopSchedule();
			_checker = null;
		}
		if ( _executer != null ) {
			JexRunnableExecuter tmp = _executer;
			// The field is cleared before shutdownNow so that a later startBatch builds a new
			// executor. Errors from the shutdown are ignored so that stopping always completes.
			_executer = null;
			try {
				tmp.shutdownNow();
			} catch ( Throwable ignore ) {}
			tmp = null;
		}
	}
}
