/*
 * Describes a select over JEX_BAT_SCH_INF for the data framework, with two inputs: a PRJ_ID string
 * and a Dynamic-typed item held as a JexDynamicIDOData. As in the log insert, the method-info map
 * is built once from ITEMS and this class, and get_MethodInfo serves lookups from it.
 * get_ReverseClass points to DJEX_BAT_SCH_INF_R001Out.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexDynamicIDOData;
import jex.data.ido.JexIDOInputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

public class DJEX_BAT_SCH_INF_R001In extends JexIDOInputData {
	private static final long serialVersionUID = 1L;
	/**
	 * There are only two items, so none of the twenty-eight selected columns is an input; PRJ_ID
	 * pairs with the single ? in the WHERE clause.
	 */
	private static JexIDODataItem[] ITEMS = new JexIDODataItem[] { 
		JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_ID\",\"id\":\"PRJ_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"DYNAMIC\",\"id\":\"DYNAMIC\",\"required\":\"false\",\"type_ido\":\"Dynamic\",\"length\":0,\"encrypt\":\"false\"}"),
		};

	String PrjId = null;
	JexDynamicIDOData Dynamic = null;


	/**
	 * This must stay below ITEMS for the same static-initialization-order reason as in the log
	 * insert class.
	 */
	private static Map<String, JexMethodInfo> _methodInfoMap = JexDomainUtil.loadMethodInfo(ITEMS, DJEX_BAT_SCH_INF_R001In.class);
	
	public DJEX_BAT_SCH_INF_R001In(){
		set_Target("BIZ_DB");
	}

	@Override 
	public JexMethodInfo get_MethodInfo(String name) {
		return _methodInfoMap.get(name);
	}

	public String getPrjId() {
		return this.PrjId;
	}	
	public JexDynamicIDOData getDynamic() {
		return this.Dynamic;
	}

	public void setPrjId(String PrjId) {
		this.PrjId=PrjId;
	}
	public void setDynamic(JexDynamicIDOData ido) {
		this.Dynamic = ido;
	}

	/**
	 * Filters on one ? for PRJ_ID and on the literal DEL_YN = '0', then ends with a ?? token that
	 * is separate from that placeholder. The Dynamic item is the only other declared input.
	 */
	@Override
	public String get_SQL() {
		String sql = 
"SELECT PRJ_ID,\n       BAT_ID,\n       BAT_BIZ_GRP_ID,\n       BOX_ID,\n       CNTNR_ID,\n       PRCED_BAT_ID,\n       BAT_NM,\n       DESC_CTT,\n       TASK_INF,\n       ERR_NEXT_EXEC_YN,\n       BAT_PROC_INP_VLU,\n       REPT_STR_DT,\n       REPT_CYC_DV,\n       REPT_CYC,\n       WK_BTW_EXEC_WDAY,\n       MM_BTW_EXEC_DT,\n       BAT_DD_DV_CD,\n       REPT_TM_UNIT,\n       REPT_TM,\n       REPT_BASC,\n       EXEC_STR_TM,\n       EXEC_END_TM,\n       LST_RUN_TIME,\n       STOP_DATE,\n       DLIM_ID,\n       DEL_YN,\n       LST_UPD_DT,\n       LST_UPD_ID \nFROM JEX_BAT_SCH_INF\nWHERE PRJ_ID = ?\n And DEL_YN ='0' ??";
		return sql;
	}
	@Override
	public String get_Creator() {
		return "creator02";
	}

	@Override
	public String get_Id() {
		return "JEX_BAT_SCH_INF_R001";
	}

	@Override
	public String get_Version() {
		return "1";
	}

	/**
	 * Returns 0, unlike the 1 returned by both log insert classes.
	 */
	@Override
	public int get_CRUDType() {
		return 0;
	}

	@Override
	public JexIDODataItem[] get_JexDataItems() {
		return ITEMS;
	}

	@Override
	public String get_PackgeName() {
		return "sws.admin.batchInq";
	}
	@Override
	public void invokeValue(Object target, Method method, Object... value)
			throws Exception {

		method.invoke(target, value);
	}



	@Override
	public Class<?> get_ReverseClass() {
		return DJEX_BAT_SCH_INF_R001Out.class;
	}
	

}
