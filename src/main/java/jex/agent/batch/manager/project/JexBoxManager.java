/*
 * Keeps the cached list of boxes for one project and routes agent lifecycle events to the matching
 * agent entry. Box lists come lazily from the project's data loader and are searched first by box
 * id, then by agent id within a box. Network accept and close calls become CONNECT or DISCONNECT
 * state changes on the agent. Restart requests go to the first agent found with the id.
 * updateBoxInfo has the loader refresh and then drops the cache, so the next lookup reloads.
 */
package jex.agent.batch.manager.project;

import jex.agent.server.JexAgentClientInfo;
import jex.batch.common.JexBatchAgentState;
import jex.exception.JexBIZException;
import jex.exception.JexException;
import jex.log.JexLogFactory;
import jex.log.JexLogger;
import jex.resource.net.socket.nio.server.ext.JexNIOChannel;

public class JexBoxManager {

	//-----------------------------------------------------------------------------------------
	//
	// Logger
	//
	//-----------------------------------------------------------------------------------------
	private static final JexLogger LOG = JexLogFactory.getLogger( JexBatchScheduler.class );

	
	//-----------------------------------------------------------------------------------------
	//
	// Field
	//
	//-----------------------------------------------------------------------------------------
	private JexProjectInfo _projectInfo = null;
	/**
	 * Null until the first lookup and again after updateBoxInfo. A null loader result is cached as
	 * an empty array.
	 */
	private JexBoxInfo[] _boxInfos = null;

	
	//-----------------------------------------------------------------------------------------
	//
	// Initialize
	//
	//-----------------------------------------------------------------------------------------
	JexBoxManager( JexProjectInfo info ) {
		_projectInfo = info;
	}

	
	//-----------------------------------------------------------------------------------------
	//
	// Box Infomation
	//
	//-----------------------------------------------------------------------------------------
	public JexBoxInfo getBoxInfo( String strBoxId ) throws JexException, JexBIZException {
		
		// Each call goes through the synchronized loader below. Returns null if no box has the id;
		// a null id throws.
		for ( JexBoxInfo info : getBoxInfo() ) {
			if ( strBoxId.equals( info.getId() ) ) {
				return info;
			}
		}
		return null;
	}

	public synchronized JexBoxInfo[] getBoxInfo() throws JexException, JexBIZException {
		
		if ( _boxInfos == null ) {
			_boxInfos = getProjectInfo().getJexBatchDataLoader().getBoxInfo();
			if ( _boxInfos == null ) {
				_boxInfos = new JexBoxInfo[0];
			}
		}
		return _boxInfos;
	}

	protected JexProjectInfo getProjectInfo() {
		return _projectInfo;
	}

	
	//-----------------------------------------------------------------------------------------
	//
	// Agent Status
	//
	//-----------------------------------------------------------------------------------------
	public void restartAgent( String agentId ) {
		// Boxes are searched in order, and only the first agent with this id is restarted; an
		// unknown id does nothing. Any failure, including a loader error, is logged and not
		// rethrown to the caller.
		try {
			for ( JexBoxInfo info : getBoxInfo() ) {
				JexAgentInfo agentInfo = info.getAgentInfo( agentId );
				if ( agentInfo != null ) {
					agentInfo.restart( false );
					return;
				}
			}
		} catch ( Throwable t ) {
			if ( LOG.isError() ) {
				LOG.error( t );
			}
		}
	}
	
	public void closeAgent( JexAgentClientInfo client ) {
		
		try {
			
			if ( client != null ) {
				if ( "KIBBATCH1_SIT".equals( client.getAgentId() ) ) {
					new Exception().printStackTrace();
					new Exception().printStackTrace( System.out );
				}
			}
	
			System.out.println( "BATCH_AGENT::closeAgent:" + client.getBoxId() );
			
			// An unknown box or agent is ignored quietly here, unlike acceptAgent, which logs it
			// as a refused connection.
			JexBoxInfo info = getBoxInfo( client.getBoxId() );
			System.out.println( "BATCH_AGENT::closeAgent:" + info );
			if ( info == null ) {
				return;
			}
			
			JexAgentInfo agentInfo = info.getAgentInfo( client.getAgentId() );
			System.out.println( "BATCH_AGENT::closeAgent:" + agentInfo );
			if ( agentInfo == null ) {
				return;
			}
			// Passing null together with DISCONNECT detaches the agent's channel.
			agentInfo.setState( JexBatchAgentState.DISCONNECT, null );
			System.out.println( "BATCH_AGENT::closeAgent:" + agentInfo.getState() );
			
		} catch ( Throwable t ) {
			if ( LOG.isError() ) {
				LOG.error( t );
			}
		}
	}
	
	public void acceptAgent( JexAgentClientInfo client, JexNIOChannel channel ) {
		
		try {
	
			System.out.println( "BATCH_AGENT::addAgentClient:" + client.getBoxId() );

			//
			// find box
			//
			JexBoxInfo info = getBoxInfo( client.getBoxId() );
			// A client whose box is not configured for this project is refused: the error is
			// logged and its channel closed. Close failures are ignored because the connection is
			// dropped either way.
			if ( info == null ) {
				if ( LOG.isError() ) {
					LOG.error( "허가되지 않은 접속 :: " + client.getProjectId() + "::" + client.getBoxId() + "::" + client.getAgentId() );
				}
				try {
					channel.close();
				} catch ( Throwable t ) {}
				return;
			}
			//
			// find agent
			//
			JexAgentInfo agentInfo = info.getAgentInfo( client.getAgentId() );
			// The same refusal applies when the box exists but lists no agent with the client's
			// id.
			if ( agentInfo == null ) {
				if ( LOG.isError() ) {
					LOG.error( "허가되지 않은 접속 :: " + client.getProjectId() + "::" + client.getBoxId() + "::" + client.getAgentId() );
				}
				try {
					channel.close();
				} catch ( Throwable t ) {}
				return;
			}

			System.out.println( "BATCH_AGENT::acceptAgent:" + agentInfo.getId() );
			// Only a known agent gets the channel attached, together with the CONNECT state.
			agentInfo.setState( JexBatchAgentState.CONNECT, channel );
			System.out.println( "BATCH_AGENT::acceptAgent:" + agentInfo.getState() );
		
		} catch ( Throwable t ) {
			if ( LOG.isError() ) {
				LOG.error( t );
			}
		}
		
	}

	
	//-----------------------------------------------------------------------------------------
	//
	// Updata Modify Box Infomation
	//
	//-----------------------------------------------------------------------------------------
	public void updateBoxInfo() throws JexException, JexBIZException {
		
		// Order matters: the loader refreshes first, then the cache is cleared so the next
		// getBoxInfo reads the refreshed boxes. Box objects already handed out to callers are not
		// changed by this call.
		getProjectInfo().getJexBatchDataLoader().updateBoxInfo();
		_boxInfos = null;
	}
	
}
