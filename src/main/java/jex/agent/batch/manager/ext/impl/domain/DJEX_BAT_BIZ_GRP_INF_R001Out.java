/*
 * Holds one business group row, its id and name, read back from the group query. The two String
 * fields are filled through protected setters and read through public getters. ITEMS names the
 * same two columns the query selects, and get_ReverseClass leads back to the input class.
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
 * BizGrpInfo
 *
 */
public class DJEX_BAT_BIZ_GRP_INF_R001Out extends JexIDOOutputData {
	private static final long serialVersionUID = 1L;

	/**
	 * Two String items matching the selected columns BAT_GRP_ID and BAT_GRP_NM, in that order.
	 */
	private static JexIDODataItem[] ITEMS =
	{	 JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_GRP_ID\",\"id\":\"BAT_GRP_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
		,JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_GRP_NM\",\"id\":\"BAT_GRP_NM\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
	};

	/* 멤버 변수 */
	String BatGrpId = null;
	String BatGrpNm = null;

	/* 메소드 셋팅  */
	private static Map<String, JexMethodInfo> _methodInfoMap = JexDomainUtil.loadMethodInfo(ITEMS, DJEX_BAT_BIZ_GRP_INF_R001Out.class);
	public JexMethodInfo get_MethodInfo(String name) {
		return _methodInfoMap.get(name);
	}

	public String getBatGrpId() {
		return BatGrpId;
	}

	public String getBatGrpNm() {
		return BatGrpNm;
	}

	/**
	 * Protected, so ordinary callers outside the package and subclasses can only read the group
	 * id.
	 */
	protected void setBatGrpId(String o) {
		BatGrpId = o;
	}

	protected void setBatGrpNm(String o) {
		BatGrpNm = o;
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

	/**
	 * Fixed to BIZ_DB, matching the input class's constructor.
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

	public void invokeValue(Object target, Method method, Object... value)	throws Exception {
		method.invoke(target, value) ;
	}

	/**
	 * Points back to the input class that shares the id JEX_BAT_BIZ_GRP_INF_R001.
	 */
	public Class<?> get_ReverseClass() {
		return DJEX_BAT_BIZ_GRP_INF_R001In.class;
	}
}
