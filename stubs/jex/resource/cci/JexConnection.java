/* Stand-in for the framework interface jex.resource.cci.JexConnection, which is not in this repository. */
package jex.resource.cci;

import jex.data.JexData;
import jex.data.JexDataList;
import jex.data.ido.JexIDOInputData;
import jex.exception.JexException;

/**
 * Runs domain inputs against a resource. A failed call does not throw: its result carries the
 * attributes _ERROR_CODE_, _ERROR_MSG_ and ERROR_THROWABLE_.
 */
public interface JexConnection {
	/** The rows of a select, one get_ReverseClass() object each. */
	JexDataList executeList(JexIDOInputData in) throws JexException;

	/** The first row of a select (an empty one when there is none), or the count object of an insert or update. */
	JexData execute(JexIDOInputData in) throws JexException;

	void close() throws JexException;
}
