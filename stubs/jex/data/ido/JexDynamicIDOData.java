/* Stand-in for the framework class jex.data.ido.JexDynamicIDOData, which is not in this repository. */
package jex.data.ido;

import java.util.ArrayList;
import java.util.List;

/**
 * An SQL fragment that the connection puts in place of the ?? marker, with the values of its own ?
 * placeholders.
 */
public class JexDynamicIDOData {
	private String _strSQL = null;
	private final List<Object> _listParam = new ArrayList<Object>();

	public void setSQL(String sql) {
		_strSQL = sql;
	}

	public String getSQL() {
		return _strSQL;
	}

	public void addParameter(Object value) {
		_listParam.add(value);
	}

	public List<Object> getParameters() {
		return _listParam;
	}
}
