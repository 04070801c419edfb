/*
 * Holds one result row of the JEX_BAT_SCH_INF_R001 query as 28 String fields, each described
 * twice: once as an entry in the ITEMS metadata array parsed from JSON text, and once as a plain
 * field with a public getter and a protected setter. When the class loads, ITEMS is built first
 * and then handed, together with the class object, to JexDomainUtil.loadMethodInfo. get_MethodInfo
 * later serves lookups by method name from the map that call returns, and invokeValue calls a
 * reflected method with the values it is given. The remaining get_ methods return fixed metadata,
 * including the BIZ_DB target and DJEX_BAT_SCH_INF_R001In as the paired reverse class.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexIDOOutputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

/**
 * A new instance has every field null, and a field stays null until its setter runs, so callers of
 * any getter here must handle null.
 */
public class DJEX_BAT_SCH_INF_R001Out extends JexIDOOutputData {
	
	/**
	 * Fixed so that serialized instances stay compatible across recompiles as long as the value is
	 * left unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Twenty-eight entries, parsed once at class load and shared by all instances. Every entry has
	 * required false, length 0 and encrypt false. Only TASK_INF differs, with type_ido CLOB,
	 * although its field TaskInf is still a String. This array order is the order get_JexDataItems
	 * returns.
	 */
	private static JexIDODataItem[] ITEMS = {
		JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_ID\",\"id\":\"PRJ_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_ID\",\"id\":\"BAT_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_BIZ_GRP_ID\",\"id\":\"BAT_BIZ_GRP_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"BOX_ID\",\"id\":\"BOX_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"CNTNR_ID\",\"id\":\"CNTNR_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"PRCED_BAT_ID\",\"id\":\"PRCED_BAT_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_NM\",\"id\":\"BAT_NM\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"DESC_CTT\",\"id\":\"DESC_CTT\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"TASK_INF\",\"id\":\"TASK_INF\",\"required\":\"false\",\"type_ido\":\"CLOB\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"ERR_NEXT_EXEC_YN\",\"id\":\"ERR_NEXT_EXEC_YN\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_PROC_INP_VLU\",\"id\":\"BAT_PROC_INP_VLU\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"REPT_STR_DT\",\"id\":\"REPT_STR_DT\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"REPT_CYC_DV\",\"id\":\"REPT_CYC_DV\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"REPT_CYC\",\"id\":\"REPT_CYC\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"WK_BTW_EXEC_WDAY\",\"id\":\"WK_BTW_EXEC_WDAY\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"MM_BTW_EXEC_DT\",\"id\":\"MM_BTW_EXEC_DT\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_DD_DV_CD\",\"id\":\"BAT_DD_DV_CD\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"REPT_TM_UNIT\",\"id\":\"REPT_TM_UNIT\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"REPT_TM\",\"id\":\"REPT_TM\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"REPT_BASC\",\"id\":\"REPT_BASC\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"EXEC_STR_TM\",\"id\":\"EXEC_STR_TM\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"EXEC_END_TM\",\"id\":\"EXEC_END_TM\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"LST_RUN_TIME\",\"id\":\"LST_RUN_TIME\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"STOP_DATE\",\"id\":\"STOP_DATE\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"DLIM_ID\",\"id\":\"DLIM_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"DEL_YN\",\"id\":\"DEL_YN\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"LST_UPD_DT\",\"id\":\"LST_UPD_DT\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"LST_UPD_ID\",\"id\":\"LST_UPD_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
};
		
	/**
	 * Each ITEMS id has a field whose name is the id with the underscores dropped and each word
	 * written with a leading capital, for example ERR_NEXT_EXEC_YN becomes ErrNextExecYn, with
	 * getErrNextExecYn and setErrNextExecYn following the same pattern. All 28 ids follow this
	 * rule.
	 */
	String	PrjId = null;
	String	BatId = null;
	String	BatBizGrpId = null;
	String	BoxId = null;
	String	CntnrId = null;
	String	PrcedBatId = null;
	String	BatNm = null;
	String	DescCtt = null;
	String	TaskInf = null;
	String	ErrNextExecYn = null;
	String	BatProcInpVlu = null;
	String	ReptStrDt = null;
	String	ReptCycDv = null;
	String	ReptCyc = null;
	String	WkBtwExecWday = null;
	String	MmBtwExecDt = null;
	String	BatDdDvCd = null;
	String	ReptTmUnit = null;
	String	ReptTm = null;
	String	ReptBasc = null;
	String	ExecStrTm = null;
	String	ExecEndTm = null;
	String	LstRunTime = null;
	String	StopDate = null;
	String	DlimId = null;
	String	DelYn = null;
	String	LstUpdDt = null;
	String	LstUpdId = null;
	

	/**
	 * Static initializers run in textual order, so ITEMS must stay declared above this line; if it
	 * were moved below, loadMethodInfo would receive null instead of the item array.
	 */
	private static Map<String, JexMethodInfo> _methodInfoMap = JexDomainUtil.loadMethodInfo(ITEMS, DJEX_BAT_SCH_INF_R001Out.class);
	

	/**
	 * Map.get returns null for any name the loaded map does not contain, so callers must check the
	 * result before using it.
	 */
	public JexMethodInfo get_MethodInfo(String methodName) {
		return _methodInfoMap.get(methodName);
	}
	/**
	 * Each getter returns the stored reference as is: null if no setter has run, otherwise the
	 * exact value last set.
	 */
	public String getPrjId() {
		return	PrjId;
	}
	public String getBatId() {
		return	BatId;
	}
	public String getBatBizGrpId() {
		return	BatBizGrpId;
	}
	public String getBoxId() {
		return	BoxId;
	}
	public String getCntnrId() {
		return	CntnrId;
	}
	public String getPrcedBatId() {
		return	PrcedBatId;
	}
	public String getBatNm() {
		return	BatNm;
	}
	public String getDescCtt() {
		return	DescCtt;
	}
	public String getTaskInf() {
		return	TaskInf;
	}
	public String getErrNextExecYn() {
		return	ErrNextExecYn;
	}
	public String getBatProcInpVlu() {
		return	BatProcInpVlu;
	}
	public String getReptStrDt() {
		return	ReptStrDt;
	}
	public String getReptCycDv() {
		return	ReptCycDv;
	}
	public String getReptCyc() {
		return	ReptCyc;
	}
	public String getWkBtwExecWday() {
		return	WkBtwExecWday;
	}
	public String getMmBtwExecDt() {
		return	MmBtwExecDt;
	}
	public String getBatDdDvCd() {
		return	BatDdDvCd;
	}
	public String getReptTmUnit() {
		return	ReptTmUnit;
	}
	public String getReptTm() {
		return	ReptTm;
	}
	public String getReptBasc() {
		return	ReptBasc;
	}
	public String getExecStrTm() {
		return	ExecStrTm;
	}
	public String getExecEndTm() {
		return	ExecEndTm;
	}
	public String getLstRunTime() {
		return	LstRunTime;
	}
	public String getStopDate() {
		return	StopDate;
	}
	public String getDlimId() {
		return	DlimId;
	}
	public String getDelYn() {
		return	DelYn;
	}
	public String getLstUpdDt() {
		return	LstUpdDt;
	}
	public String getLstUpdId() {
		return	LstUpdId;
	}
	

	/**
	 * The setters are protected, so only this class, its subclasses and code in the
	 * jex.agent.batch.manager.ext.impl.domain package can fill a row; outside callers can only
	 * read it.
	 */
	protected void setPrjId(String value) {
		PrjId = value;
	}
	protected void setBatId(String value) {
		BatId = value;
	}
	protected void setBatBizGrpId(String value) {
		BatBizGrpId = value;
	}
	protected void setBoxId(String value) {
		BoxId = value;
	}
	protected void setCntnrId(String value) {
		CntnrId = value;
	}
	protected void setPrcedBatId(String value) {
		PrcedBatId = value;
	}
	protected void setBatNm(String value) {
		BatNm = value;
	}
	protected void setDescCtt(String value) {
		DescCtt = value;
	}
	protected void setTaskInf(String value) {
		TaskInf = value;
	}
	protected void setErrNextExecYn(String value) {
		ErrNextExecYn = value;
	}
	protected void setBatProcInpVlu(String value) {
		BatProcInpVlu = value;
	}
	protected void setReptStrDt(String value) {
		ReptStrDt = value;
	}
	protected void setReptCycDv(String value) {
		ReptCycDv = value;
	}
	protected void setReptCyc(String value) {
		ReptCyc = value;
	}
	protected void setWkBtwExecWday(String value) {
		WkBtwExecWday = value;
	}
	protected void setMmBtwExecDt(String value) {
		MmBtwExecDt = value;
	}
	protected void setBatDdDvCd(String value) {
		BatDdDvCd = value;
	}
	protected void setReptTmUnit(String value) {
		ReptTmUnit = value;
	}
	protected void setReptTm(String value) {
		ReptTm = value;
	}
	protected void setReptBasc(String value) {
		ReptBasc = value;
	}
	protected void setExecStrTm(String value) {
		ExecStrTm = value;
	}
	protected void setExecEndTm(String value) {
		ExecEndTm = value;
	}
	protected void setLstRunTime(String value) {
		LstRunTime = value;
	}
	protected void setStopDate(String value) {
		StopDate = value;
	}
	protected void setDlimId(String value) {
		DlimId = value;
	}
	protected void setDelYn(String value) {
		DelYn = value;
	}
	protected void setLstUpdDt(String value) {
		LstUpdDt = value;
	}
	protected void setLstUpdId(String value) {
		LstUpdId = value;
	}

	/**
	 * This method and the other get_ metadata methods below return constants, whatever the
	 * instance's field values are.
	 */
	public String get_Creator()
	{
		return "user01";
	}

	/**
	 * The id is the class name without its leading D and Out suffix, and it is the same id used by
	 * the R001 input side.
	 */
	public String get_Id()
	{
		return "JEX_BAT_SCH_INF_R001";
	}

	public String get_Version()
	{
		return "1";
	}

	/**
	 * Returns 0, the same value as the R002 classes; the U001 classes return 2.
	 */
	public int get_CRUDType()
	{
		return 0;
	}

	/**
	 * The output class reports its target by overriding this getter, while the input classes shown
	 * here set it with set_Target in their constructors.
	 */
	public String get_Target()
	{
		return "BIZ_DB";
	}

	/**
	 * Returns the shared static array itself rather than a copy, so any change a caller makes to
	 * its entries is seen by every instance.
	 */
	@Override
	public JexIDODataItem[] get_JexDataItems()
	{
		return ITEMS;
	}

	public String get_PackgeName()
	{
		return "sws.admin.batchInq";
	}

	/**
	 * Passes the varargs array straight to Method.invoke, so the number and types of values must
	 * match the method's parameters. Reflection failures such as IllegalArgumentException,
	 * IllegalAccessException, or InvocationTargetException wrapping an exception thrown by the
	 * target propagate through throws Exception. A null object with an instance method gives a
	 * NullPointerException.
	 */
	public void invokeValue(Object object, Method method, Object...values ) throws Exception
	{
		method.invoke(object, values);
	}

	/**
	 * Names the input class paired with this result, so the two can be looked up from each other.
	 */
	public Class<?> get_ReverseClass()
	{
		return DJEX_BAT_SCH_INF_R001In.class;
	}

}
