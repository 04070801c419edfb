/* Stand-in for the framework class jex.util.executer.JexRunnableExecuter, which is not in this repository. */
package jex.util.executer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs each task at once on a daemon thread, up to max threads; later tasks wait in a queue.
 * Threads idle for idleMillis end. min and step are not used: threads are made as tasks come.
 */
public class JexRunnableExecuter {
	private final AtomicInteger _count = new AtomicInteger();
	private final ThreadPoolExecutor _pool;

	public JexRunnableExecuter(int min, int step, int max, int idleMillis) {
		int size = Math.max(1, max);
		_pool = new ThreadPoolExecutor(size, size, Math.max(1, idleMillis), TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), r -> {
			Thread thread = new Thread(r, "JexRunnableExecuter-" + _count.incrementAndGet());
			thread.setDaemon(true);
			return thread;
		});
		_pool.allowCoreThreadTimeOut(true);
	}

	public void execute(Runnable task) {
		_pool.execute(task);
	}

	/**
	 * Interrupts the running tasks and drops the waiting ones.
	 */
	public void shutdownNow() {
		_pool.shutdownNow();
	}
}
