/* Stand-in for the framework class jex.data.item.JexIDODataItem, which is not in this repository. */
package jex.data.item;

/**
 * One item of a domain class: its name (also the column name and the accessor stem) and its
 * type_ido ("String", "CLOB" or "Dynamic").
 */
public class JexIDODataItem {
	private final String _strName;
	private final String _strType;

	public JexIDODataItem(String name, String type) {
		_strName = name;
		_strType = type;
	}

	public String getName() {
		return _strName;
	}

	public String getType() {
		return _strType;
	}
}
