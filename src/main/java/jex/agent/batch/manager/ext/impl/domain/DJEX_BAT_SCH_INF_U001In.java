/*
 * Carries the inputs of the JEX_BAT_SCH_INF_U001 statement, which writes a new LST_RUN_TIME to
 * every JEX_BAT_SCH_INF row matching three key values. A caller sets all four fields through the
 * public setters, and get_SQL supplies the UPDATE text. get_ReverseClass names
 * DJEX_BAT_SCH_INF_U001Out, which reports the result as a count, not as row fields.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexIDOInputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

public class DJEX_BAT_SCH_INF_U001In extends JexIDOInputData {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * LST_RUN_TIME is listed before the three keys, which is the same order the four ?
	 * placeholders take in get_SQL: the SET value first, then the WHERE keys.
	 */
	private static JexIDODataItem[] ITEMS = {
			JexDomainUtil.parseIDODataItem("{\"name\":\"LST_RUN_TIME\",\"id\":\"LST_RUN_TIME\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
			JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_ID\",\"id\":\"PRJ_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
			JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_ID\",\"id\":\"BAT_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
			JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_BIZ_GRP_ID\",\"id\":\"BAT_BIZ_GRP_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
	};

	String LstRunTime = null;
	String PrjId = null;
	String BatId = null;
	String BatBizGrpId = null;
	
	private static Map<String, JexMethodInfo> _methodInfoMap = JexDomainUtil.loadMethodInfo(ITEMS, DJEX_BAT_SCH_INF_U001In.class);
	
	public DJEX_BAT_SCH_INF_U001In()
	{
		set_Target("BIZ_DB");
	}

	public JexMethodInfo get_MethodInfo(String methodName) {
		return _methodInfoMap.get(methodName);
	}

	/**
	 * If the keys match no row, the statement updates nothing. A null key never satisfies the
	 * equality, so a missing key leaves the table unchanged rather than updating all rows.
	 */
	public String get_SQL(){
		return "UPDATE JEX_BAT_SCH_INF \n"+
			   "\t   SET LST_RUN_TIME = ?\n"+
			   "\t WHERE  PRJ_ID=? \n"+
			   "\t   AND    BAT_ID =?\n"+
			   "\t   AND    BAT_BIZ_GRP_ID=?";
	}
	
	public String getLstRunTime() {
		return	LstRunTime;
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
	
	public void setLstRunTime(String value) {
		this.LstRunTime = value;
	}
	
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
		return "user03";
	}

	public String get_Id()
	{
		return "JEX_BAT_SCH_INF_U001";
	}

	public String get_Version()
	{
		return "1";
	}

	/**
	 * Returns 2, the same value as DJEX_BAT_SCH_INF_U001Out; the R001 and R002 classes return 0.
	 */
	public int get_CRUDType()
	{
		return 2;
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
		return DJEX_BAT_SCH_INF_U001Out.class;
	}
	
}
