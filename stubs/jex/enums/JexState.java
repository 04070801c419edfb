/* Stand-in for the framework enum jex.enums.JexState, which is not in this repository. */
package jex.enums;

public enum JexState {
	NEW, INIT, INIT_ERROR, RUN_INIT, RUNNABLE, RUN_ERROR, ERROR, WAITING, SHUTDOWN, NOTRUN, TERMINATED
}
