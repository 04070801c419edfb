/*
 * Runs one queued batch on a worker thread. It unpacks a JexBatchExecuteInfo and hands its batch
 * to the paired server's executeBatch. While that call runs, the thread is named after the batch
 * id. Any failure is logged and stored on the batch as a RUN_ERROR state instead of reaching the
 * worker pool.
 */
package jex.agent.batch.manager.util.execute;

import jex.agent.batch.manager.util.JexBatchExecuteUtil;
import jex.batch.common.msg.JexBatchMessage;
import jex.enums.JexState;
import jex.log.JexLogFactory;
import jex.log.JexLogger;
import jex.util.StringUtil;
import jex.util.executer.IJexWorker;

public class JexBatchWorker implements IJexWorker
{
	/**
	 * The logger is obtained under the JexBatchExecuteUtil class, so this worker's errors appear
	 * under that category.
	 */
	private final static JexLogger LOG = JexLogFactory.getLogger(JexBatchExecuteUtil.class);
	
	public JexBatchWorker()
	{
		
	}
	
	public void initiation()
	{
		
	}
	
	public void process(Object obj) throws Throwable
	{
		// Objects of any other type are dropped silently, with no log entry and no state change.
		if (obj instanceof JexBatchExecuteInfo == false)
			return;

		JexBatchExecuteInfo info = (JexBatchExecuteInfo)obj;
		try
		{
			Thread.currentThread().setName(new StringBuilder("JexBatchExecute :: ").append(info.getBatchInfo().getBatchId()).toString());
			info.getServerInfo().executeBatch(info.getBatchInfo());
		}
		catch (Throwable e)
		{
			if(LOG.isError()){
				LOG.error(JexBatchMessage.getMessage("M0001", info.getBatchInfo().getGroupInfo().getId(), info.getServerInfo().getId()), e);
			}
			// The stored error text is message M0001, filled with the group id and server id, then
			// a newline and the exception rendered by StringUtil.toString, under result code
			// E0001.
			info.getBatchInfo().setJexState(JexState.RUN_ERROR, "E0001", new StringBuilder(String.valueOf(JexBatchMessage.getMessage("M0001", info.getBatchInfo().getGroupInfo().getId(), info.getServerInfo().getId()))).append("\n").append(StringUtil.toString(e)).toString());
		}
		finally
		{
			// The thread gets the fixed name "JexBatchExecute" here, not its name before the batch
			// started, so the batch id never stays on a thread reused from the pool.
			Thread.currentThread().setName("JexBatchExecute");
		}
	}
	
	public void destroy()
	{
	}
	
	@Override
	public void processWhiteObject(boolean isCoreWorker)
	{
	}
}
