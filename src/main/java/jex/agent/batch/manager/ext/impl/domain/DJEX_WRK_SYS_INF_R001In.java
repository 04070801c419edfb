/*
 * Describes one read of the JEX_WRK_SYS_INF table: the caller fills PrjId and ComTp, which match
 * the two placeholders of get_SQL. The constructor sets the target to BIZ_DB. get_ReverseClass
 * names DJEX_WRK_SYS_INF_R001Out as the matching result type, and both classes report the same
 * get_Id value.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexIDOInputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

public class DJEX_WRK_SYS_INF_R001In extends	JexIDOInputData {

private static final long serialVersionUID = 1L;

/**
 * The two items are listed in the same order as the placeholders in get_SQL: PRJ_ID first, then
 * COM_TP.
 */
private static JexIDODataItem[] ITEMS = {
 JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_ID\",\"id\":\"PRJ_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
,JexDomainUtil.parseIDODataItem("{\"name\":\"COM_TP\",\"id\":\"COM_TP\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")};

	String	PrjId	=	null;

	String	ComTp	=	null;

	/**
	 * Static initializers run in textual order, so ITEMS must stay declared above this line; moved
	 * below it, loadMethodInfo would receive null.
	 */
	private static Map <String, JexMethodInfo>	_methodInfoMap	=	JexDomainUtil.loadMethodInfo(ITEMS, DJEX_WRK_SYS_INF_R001In.class);
	public JexMethodInfo get_MethodInfo(String name) {
		return _methodInfoMap.get(name);
	}

	public DJEX_WRK_SYS_INF_R001In() {
		// The target is stored through set_Target here, whereas the output class returns the same
		// value from an overridden get_Target.
		set_Target("BIZ_DB");
	}

	public String getPrjId() {
		return PrjId;
	}

	public String getComTp() {
		return ComTp;
	}

	public void setPrjId(String o) {
		PrjId	=	o;
	}

	public void setComTp(String o) {
		ComTp	=	o;
	}

/**
 * Filters on PRJ_ID and COM_TP, and selects the eleven columns that the output class declares in
 * its ITEMS in the same order.
 */
public String get_SQL() {
	return "SELECT PRJ_ID,\n       COM_ID,\n       PRNT_ID,\n       COM_TP,\n       COM_PATH,\n       DESC_CTT,\n       IP_ADR,\n       REG_DT,\n       REG_ID,\n       UPD_DT,\n       UPD_ID \n FROM JEX_WRK_SYS_INF\nWhere PRJ_ID = ?\n  And COM_TP = ?";
}

public String get_Creator() {
	return "ido_user";
}

public String get_Id() {
	return "JEX_WRK_SYS_INF_R001";
}

public String get_Version() {
	return "1";
}

public int get_CRUDType() {
	return 0;
}

	@Override
	public JexIDODataItem[] get_JexDataItems() {
		return ITEMS;
	}

public String get_PackgeName() {
	return "sws.admin.bizsys";
}

	/**
	 * The varargs array is handed to Method.invoke as the full argument array, so a one-argument
	 * setter needs exactly one value; any other count fails with IllegalArgumentException.
	 */
	public void invokeValue(Object target, Method method, Object...value) throws Exception {
		method.invoke(target, value);
	}

	public Class<?> get_ReverseClass() {
		return DJEX_WRK_SYS_INF_R001Out.class;
	}

}
