/*
 * Supplies the worker pool with a new JexBatchWorker each time it asks for one.
 */
package jex.agent.batch.manager.util.execute;

import jex.util.executer.IJexWorker;
import jex.util.executer.IJexWorkerCreator;

public class JexBatchWorkerCreater implements IJexWorkerCreator
{
	@Override
	public IJexWorker createWorker()
	{
		return new JexBatchWorker();
	}
}
