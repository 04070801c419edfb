/*
 * Lists the connection lifecycle states a batch agent can be in.
 */
package jex.batch.common;

public enum  JexBatchAgentState
{
	INIT,
	RESTART,
	CONNECT,
	DISCONNECT,
	CLOSE,
	;
}
