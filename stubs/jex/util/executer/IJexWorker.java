/* Stand-in for the framework interface jex.util.executer.IJexWorker, which is not in this repository. */
package jex.util.executer;

/**
 * A worker owned by one pool thread of a JexExecuter.
 */
public interface IJexWorker {
	/** Called once, on the owning thread, before the first task. */
	void initiation();

	/** Called for each task given to the executer. */
	void process(Object obj) throws Throwable;

	/** Called once when the owning thread ends. */
	void destroy();

	void processWhiteObject(boolean isCoreWorker);
}
