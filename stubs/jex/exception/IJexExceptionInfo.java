/* Stand-in for the framework interface jex.exception.IJexExceptionInfo, which is not in this repository. */
package jex.exception;

public interface IJexExceptionInfo {
	String getCode();

	String getMessage();
}
