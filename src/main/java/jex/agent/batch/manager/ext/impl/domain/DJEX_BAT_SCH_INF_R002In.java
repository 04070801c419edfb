/*
 * Carries the three key values for the JEX_BAT_SCH_INF_R002 query, which averages LST_RUN_TIME
 * over the matching JEX_BAT_SCH_INF rows. A caller fills the keys through the public setters, and
 * get_SQL supplies the statement text. get_ReverseClass names DJEX_BAT_SCH_INF_R002Out, whose
 * single RUN_TIME_AVG item matches the query's column alias.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexIDOInputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

public class DJEX_BAT_SCH_INF_R002In extends JexIDOInputData {

	private static final long serialVersionUID = 1L;

	private static JexIDODataItem[] ITEMS = {
			JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_ID\",\"id\":\"PRJ_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
			JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_ID\",\"id\":\"BAT_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
			JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_BIZ_GRP_ID\",\"id\":\"BAT_BIZ_GRP_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
	};

	String	PrjId = null;
	String	BatId = null;
	String	BatBizGrpId = null;
	

	private static Map<String, JexMethodInfo> _methodInfoMap = JexDomainUtil.loadMethodInfo(ITEMS, DJEX_BAT_SCH_INF_R002In.class);

	/**
	 * The input side stores its target through set_Target in the constructor, whereas
	 * DJEX_BAT_SCH_INF_R002Out overrides get_Target instead.
	 */
	public DJEX_BAT_SCH_INF_R002In()
	{
		set_Target("BIZ_DB");
	}

	public JexMethodInfo get_MethodInfo(String methodName) {
		return _methodInfoMap.get(methodName);
	}

	/**
	 * The three ? placeholders appear in the same order as the ITEMS entries: PRJ_ID, BAT_ID,
	 * BAT_BIZ_GRP_ID. Under SQL rules, a null key never satisfies the equality, and AVG over zero
	 * matching rows yields NULL, not zero.
	 */
	public String get_SQL(){
		return "SELECT AVG(LST_RUN_TIME) AS RUN_TIME_AVG\n"
				+ "From   JEX_BAT_SCH_INF\n"
				+ "WHERE PRJ_ID=? \n"
				+ "AND BAT_ID=? \n"
				+ "AND BAT_BIZ_GRP_ID=?";
	}

	public String getPrjId() {
		return	PrjId;
	}
	public String getBatId() {
		return	BatId;
	}
	public String getBatBizGrpId() {
		return	BatBizGrpId;
	}
	

	/**
	 * Unlike the output classes, these setters are public, so code outside the package can fill in
	 * the query keys.
	 */
	public void setPrjId(String value) {
		this.PrjId = value;
	}
	public void setBatId(String value) {
		this.BatId = value;
	}
	public void setBatBizGrpId(String value) {
		this.BatBizGrpId = value;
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
		return DJEX_BAT_SCH_INF_R002Out.class;
	}

}
