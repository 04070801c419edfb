/*
 * Holds one row of the batch task query: project id, component id and name, class name and a
 * property text column. Setters are protected and getters public, so readers of a result list see
 * values but cannot change them. The id, version and target match the input class, and
 * get_ReverseClass leads back to it.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexIDOOutputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

/**
 * IDO Class
 * BatchClassInfo
 *
 */
public class DJEX_BATCH_TASK_INF_R001Out extends JexIDOOutputData {
	private static final long serialVersionUID = 1L;

	/**
	 * Five items, one for each selected column. PRPT_INF is typed CLOB and the rest String, yet
	 * all five are held in String fields.
	 */
	private static JexIDODataItem[] ITEMS =
	{	 JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_ID\",\"id\":\"PRJ_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
		,JexDomainUtil.parseIDODataItem("{\"name\":\"CMP_ID\",\"id\":\"CMP_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
		,JexDomainUtil.parseIDODataItem("{\"name\":\"CMP_NM\",\"id\":\"CMP_NM\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
		,JexDomainUtil.parseIDODataItem("{\"name\":\"CLS_NM\",\"id\":\"CLS_NM\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
		,JexDomainUtil.parseIDODataItem("{\"name\":\"PRPT_INF\",\"id\":\"PRPT_INF\",\"required\":\"false\",\"type_ido\":\"CLOB\",\"length\":0,\"encrypt\":\"false\"}")
	};

	/* 멤버 변수 */
	String PrjId = null;
	String CmpId = null;
	String CmpNm = null;
	String ClsNm = null;
	/**
	 * Text of the CLOB column PRPT_INF.
	 */
	String PrptInf = null;

	/* 메소드 셋팅  */
	private static Map<String, JexMethodInfo> _methodInfoMap = JexDomainUtil.loadMethodInfo(ITEMS, DJEX_BATCH_TASK_INF_R001Out.class);
	/**
	 * Looks up the method info loaded for an item name. Names not listed in ITEMS give null.
	 */
	public JexMethodInfo get_MethodInfo(String name) {
		return _methodInfoMap.get(name);
	}

	public String getPrjId() {
		return PrjId;
	}

	public String getCmpId() {
		return CmpId;
	}

	public String getCmpNm() {
		return CmpNm;
	}

	public String getClsNm() {
		return ClsNm;
	}

	public String getPrptInf() {
		return PrptInf;
	}

	/**
	 * Protected, so only this class, subclasses, the same package or reflective calls can set row
	 * values.
	 */
	protected void setPrjId(String o) {
		PrjId = o;
	}

	protected void setCmpId(String o) {
		CmpId = o;
	}

	protected void setCmpNm(String o) {
		CmpNm = o;
	}

	protected void setClsNm(String o) {
		ClsNm = o;
	}

	protected void setPrptInf(String o) {
		PrptInf = o;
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

	/**
	 * Fixed to BIZ_DB, the same target that the input class sets in its constructor.
	 */
	public String get_Target() {
		return "BIZ_DB";
	}

	@Override
	public JexIDODataItem[] get_JexDataItems() {
		return ITEMS ;
	}

	public String get_PackgeName() {
		return "sws.admin.batchInq";
	}

	/**
	 * Calls the given method on target by reflection. An exception thrown by that method arrives
	 * wrapped in InvocationTargetException.
	 */
	public void invokeValue(Object target, Method method, Object... value)	throws Exception {
		method.invoke(target, value) ;
	}

	/**
	 * Points back to the input class of the same query id.
	 */
	public Class<?> get_ReverseClass() {
		return DJEX_BATCH_TASK_INF_R001In.class;
	}
}
