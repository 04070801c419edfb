/* Stand-in for the framework class jex.data.JexDataList, which is not in this repository. */
package jex.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a select, read with a cursor: next() moves to the following row, get() returns it.
 * As a JexData it also carries the error attributes of the call.
 */
public class JexDataList extends JexData {
	private final List<JexData> _listRows;
	private int _nIndex = -1;

	public JexDataList(List<? extends JexData> rows) {
		_listRows = new ArrayList<JexData>(rows);
	}

	public boolean next() {
		if (_nIndex >= _listRows.size()) return false;
		_nIndex++;
		return _nIndex < _listRows.size();
	}

	public JexData get() {
		if (_nIndex < 0 || _nIndex >= _listRows.size()) return null;
		return _listRows.get(_nIndex);
	}
}
