/* Stand-in for the framework interface jex.util.executer.IJexWorkerCreator, which is not in this repository. */
package jex.util.executer;

public interface IJexWorkerCreator {
	IJexWorker createWorker();
}
