/*
 * Describes the query for batch task rows of one project: its input items, SQL text, target
 * database and the output class its rows are read into. The caller sets PrjId before running it.
 * The static ITEMS list and the method map built from it at class load decide which items can be
 * looked up by name.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexDynamicIDOData;
import jex.data.ido.JexIDOInputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

public class DJEX_BATCH_TASK_INF_R001In extends JexIDOInputData {
	private static final long serialVersionUID = 1L;

	/**
	 * Two items in this order, PRJ_ID then DYNAMIC, neither marked required and both with length
	 * 0. The method map below is built from this array.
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
	private static Map<String, JexMethodInfo> _methodInfoMap = JexDomainUtil.loadMethodInfo(ITEMS, DJEX_BATCH_TASK_INF_R001In.class);
	/**
	 * The target is set to BIZ_DB at construction, so each new instance starts with that target.
	 */
	public DJEX_BATCH_TASK_INF_R001In() {
		super() ;
		set_Target("BIZ_DB");
	}

	/**
	 * Returns null for any name that is not an item in ITEMS.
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
		// Selects five columns from JEX_BATCH_TASK_INF filtered on PRJ_ID. The column list matches
		// the items of the output class, and the "??" marker follows the filter in the text.
		return "SELECT PRJ_ID, CMP_ID, CMP_NM, CLS_NM,PRPT_INF FROM JEX_BATCH_TASK_INF WHERE PRJ_ID=?   ??" ;
	}

	public String get_Creator() {
		return "creator01";
	}

	public String get_Id() {
		return "JEX_BATCH_TASK_INF_R001";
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
	 * Names the output type whose rows this query fills.
	 */
	public Class<?> get_ReverseClass() {
		return DJEX_BATCH_TASK_INF_R001Out.class;
	}
}
