/* Stand-in for the framework class jex.util.executer.JexExecuter, which is not in this repository. */
package jex.util.executer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs each object at once on a daemon thread, up to max threads; later objects wait in a queue.
 * Threads idle for idleMillis end; min and step are not used. Each thread owns one worker from
 * the creator: initiation() when the thread starts, process(obj) per object, destroy() when the
 * thread ends.
 */
public class JexExecuter {
	private static final Logger LOG = Logger.getLogger(JexExecuter.class.getName());

	private final AtomicInteger _count = new AtomicInteger();
	private final ThreadLocal<IJexWorker> _worker = new ThreadLocal<IJexWorker>();
	private final ThreadPoolExecutor _pool;

	public JexExecuter(IJexWorkerCreator creator, int min, int step, int max, int idleMillis) {
		int size = Math.max(1, max);
		_pool = new ThreadPoolExecutor(size, size, Math.max(1, idleMillis), TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), r -> {
			Thread thread = new Thread(() -> runWithWorker(creator, r), "JexExecuter-" + _count.incrementAndGet());
			thread.setDaemon(true);
			return thread;
		});
		_pool.allowCoreThreadTimeOut(true);
	}

	public void execute(Object obj) {
		_pool.execute(() -> {
			try {
				_worker.get().process(obj);
			} catch (Throwable t) {
				LOG.log(Level.SEVERE, "worker process failed", t);
			}
		});
	}

	private void runWithWorker(IJexWorkerCreator creator, Runnable body) {
		IJexWorker worker = creator.createWorker();
		_worker.set(worker);
		try {
			worker.initiation();
		} catch (Throwable t) {
			LOG.log(Level.SEVERE, "worker initiation failed", t);
		}
		try {
			body.run();
		} finally {
			_worker.remove();
			try {
				worker.destroy();
			} catch (Throwable t) {
				LOG.log(Level.SEVERE, "worker destroy failed", t);
			}
		}
	}
}
