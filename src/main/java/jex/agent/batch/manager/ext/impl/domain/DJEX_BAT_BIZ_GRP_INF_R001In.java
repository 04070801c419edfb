/*
 * Describes the query for the business group rows of one project, ordered by group id, along with
 * its input items, target database and result class. The caller sets PrjId before the query runs.
 * The static method map is built from ITEMS when the class loads and serves lookups by item name.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexDynamicIDOData;
import jex.data.ido.JexIDOInputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

public class DJEX_BAT_BIZ_GRP_INF_R001In extends JexIDOInputData {
	private static final long serialVersionUID = 1L;

	/**
	 * PRJ_ID feeds the project filter, and DYNAMIC is a second item with no length. Neither is
	 * marked required.
	 */
	private static JexIDODataItem[] ITEMS =
	{	 JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_ID\",\"id\":\"PRJ_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
		,JexDomainUtil.parseIDODataItem("{\"name\":\"DYNAMIC\",\"id\":\"DYNAMIC\",\"required\":\"false\",\"type_ido\":\"Dynamic\",\"length\":0,\"encrypt\":\"false\"}")
	};

	String PrjId = null;
	JexDynamicIDOData Dynamic = null;

	/**
	 * [메소드 셋팅]
	 */
	private static Map<String, JexMethodInfo> _methodInfoMap = JexDomainUtil.loadMethodInfo(ITEMS, DJEX_BAT_BIZ_GRP_INF_R001In.class);
	/**
	 * Each instance starts targeted at BIZ_DB, the same target the output class reports.
	 */
	public DJEX_BAT_BIZ_GRP_INF_R001In() {
		super() ;
		set_Target("BIZ_DB");
	}

	/**
	 * Returns null for a name not listed in ITEMS.
	 */
	public JexMethodInfo get_MethodInfo(String name) {
		return _methodInfoMap.get(name);
	}

	public String getPrjId() {
		return PrjId;
	}

	public JexDynamicIDOData getDynamic() {
		return Dynamic;
	}

	public void setPrjId(String o) {
		PrjId = o;
	}

	public void setDynamic(JexDynamicIDOData o) {
		Dynamic = o;
	}

	public String get_SQL() {
		// Returns BAT_GRP_ID and BAT_GRP_NM for one PRJ_ID, sorted by BAT_GRP_ID. The "??" line
		// sits between the WHERE clause and ORDER BY.
		return "SELECT BAT_GRP_ID \n     , BAT_GRP_NM \nFROM JEX_BAT_BIZ_GRP_INF\nWHERE PRJ_ID = ?\n??\nORDER BY BAT_GRP_ID";
	}

	public String get_Creator() {
		return "creator02";
	}

	public String get_Id() {
		return "JEX_BAT_BIZ_GRP_INF_R001";
	}

	public String get_Version() {
		return "1";
	}

	public int get_CRUDType() {
		return 0;
	}

	@Override
	public JexIDODataItem[] get_JexDataItems() {
		return ITEMS ;
	}

	public String get_PackgeName() {
		return "sws.admin.batchInq";
	}

	public void invokeValue(Object target, Method method, Object... value) throws Exception {
		method.invoke(target, value) ;
	}

	/**
	 * Names the output class that receives each selected row.
	 */
	public Class<?> get_ReverseClass() {
		return DJEX_BAT_BIZ_GRP_INF_R001Out.class;
	}
}
