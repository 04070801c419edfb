/*
 * Holds the single RUN_TIME_AVG value produced by the query in DJEX_BAT_SCH_INF_R002In. The value
 * is exposed through a getter and a protected setter, alongside the same item metadata, method map
 * and invokeValue reflection hook as the other result classes.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexIDOOutputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

public class DJEX_BAT_SCH_INF_R002Out extends JexIDOOutputData{

	private static final long serialVersionUID = 1L;

	private static JexIDODataItem[] ITEMS = {
			JexDomainUtil.parseIDODataItem("{\"name\":\"RUN_TIME_AVG\",\"id\":\"RUN_TIME_AVG\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
	};

	/**
	 * Typed as String even though it carries an average. It stays null when no setter has run, and
	 * also when the query's AVG found no matching rows.
	 */
	String RunTimeAvg = null;

	private static Map<String, JexMethodInfo> _methodInfoMap = JexDomainUtil.loadMethodInfo(ITEMS, DJEX_BAT_SCH_INF_R002Out.class);

	public JexMethodInfo get_MethodInfo(String methodName) {
		return _methodInfoMap.get(methodName);
	}

	public String getRunTimeAvg() {
		return	RunTimeAvg;
	}

	/**
	 * Protected, so only this class, its subclasses or the same package can store the result;
	 * outside callers can only read it.
	 */
	protected void setRunTimeAvg(String value) {
		this.RunTimeAvg = value ;
	}

	public String get_Creator()
	{
		return "user02";
	}

	public String get_Id()
	{
		return "JEX_BAT_SCH_INF_R002";
	}

	public String get_Version()
	{
		return "1";
	}

	public int get_CRUDType()
	{
		return 0;
	}

	public String get_Target()
	{
		return "BIZ_DB";
	}

	@Override
	public JexIDODataItem[] get_JexDataItems()
	{
		return ITEMS;
	}

	public String get_PackgeName()
	{
		return "sws.admin.batchInq";
	}

	public void invokeValue(Object object, Method method, Object...values ) throws Exception
	{
		method.invoke(object, values);
	}

	public Class<?> get_ReverseClass()
	{
		return DJEX_BAT_SCH_INF_R002In.class;
	}

}
