/* Stand-in for the framework class jex.data.ido.JexIDOData, which is not in this repository. */
package jex.data.ido;

import java.lang.reflect.Method;

import jex.data.JexData;
import jex.data.item.JexIDODataItem;
import jex.util.JexMethodInfo;

/**
 * A domain object: its items, their accessors and the target (resource name) it is run against.
 */
public abstract class JexIDOData extends JexData {
	private String _strTarget = null;

	public String get_Target() {
		return _strTarget;
	}

	public void set_Target(String target) {
		_strTarget = target;
	}

	public abstract JexMethodInfo get_MethodInfo(String name);

	public abstract String get_Creator();

	public abstract String get_Id();

	public abstract String get_Version();

	/** 0 select, 1 insert, 2 update. */
	public abstract int get_CRUDType();

	public abstract JexIDODataItem[] get_JexDataItems();

	public abstract String get_PackgeName();

	/** Calls method on target from inside the domain class, so its protected setters can be reached. */
	public abstract void invokeValue(Object target, Method method, Object... value) throws Exception;

	public abstract Class<?> get_ReverseClass();
}
