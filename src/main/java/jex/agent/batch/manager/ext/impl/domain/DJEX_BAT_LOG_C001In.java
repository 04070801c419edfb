/*
 * Describes one insert into JEX_BAT_LOG for the data framework. A static ITEMS table names sixteen
 * string inputs, and each one is mirrored by a field with a getter and setter. get_SQL supplies a
 * matching insert with sixteen placeholders. A static method-info map is built once from ITEMS and
 * this class, and get_MethodInfo answers lookups from it by name. get_ReverseClass points to
 * DJEX_BAT_LOG_C001Out, which names this class in turn.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexIDOInputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

public class DJEX_BAT_LOG_C001In extends JexIDOInputData {
	private static final long serialVersionUID = 1L;

	/**
	 * Every item is optional, String-typed, length 0 and unencrypted, so counts such as TOTL_NCNT
	 * and times such as TR_STR_DTM are carried as text. The item order matches the column order of
	 * the insert in get_SQL. Keep the items, the fields and the statement aligned when adding or
	 * removing a column.
	 */
	private static JexIDODataItem[] ITEMS = new JexIDODataItem[] { 
		JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_ID\",\"id\":\"PRJ_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"UUID\",\"id\":\"UUID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_ID\",\"id\":\"BAT_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"PRNT_UUID\",\"id\":\"PRNT_UUID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_NM\",\"id\":\"BAT_NM\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_BIZ_GRP_ID\",\"id\":\"BAT_BIZ_GRP_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"BOX_ID\",\"id\":\"BOX_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"CNTNR_ID\",\"id\":\"CNTNR_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"TR_STR_DTM\",\"id\":\"TR_STR_DTM\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"TR_END_DTM\",\"id\":\"TR_END_DTM\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"END_CODE\",\"id\":\"END_CODE\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"TOTL_NCNT\",\"id\":\"TOTL_NCNT\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"NORM_NCNT\",\"id\":\"NORM_NCNT\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"ERR_NCNT\",\"id\":\"ERR_NCNT\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"ERR_DESC\",\"id\":\"ERR_DESC\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		JexDomainUtil.parseIDODataItem("{\"name\":\"REG_DT\",\"id\":\"REG_DT\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"),
		};

	/**
	 * Each field starts null and is changed only through its setter, so a value that is never set
	 * stays null.
	 */
	String PrjId = null;
	String Uuid = null;
	String BatId = null;
	String PrntUuid = null;
	String BatNm = null;
	String BatBizGrpId = null;
	String BoxId = null;
	String CntnrId = null;
	String TrStrDtm = null;
	String TrEndDtm = null;
	String EndCode = null;
	String TotlNcnt = null;
	String NormNcnt = null;
	String ErrNcnt = null;
	String ErrDesc = null;
	String RegDt = null;


	/**
	 * This must stay below ITEMS, because static initializers run top to bottom; above it,
	 * loadMethodInfo would receive a null array. The map is built once when the class loads and is
	 * shared by all instances.
	 */
	private static Map<String, JexMethodInfo> _methodInfoMap = JexDomainUtil.loadMethodInfo(ITEMS, DJEX_BAT_LOG_C001In.class);
	
	/**
	 * Each new instance sets its target to BIZ_DB through the inherited setter. The paired output
	 * class returns the same constant from get_Target, so the two must change together.
	 */
	public DJEX_BAT_LOG_C001In(){
		set_Target("BIZ_DB");
	}

	/**
	 * Looks the name up in the shared map, so a name not registered from ITEMS yields null.
	 */
	@Override 
	public JexMethodInfo get_MethodInfo(String name) {
		return _methodInfoMap.get(name);
	}


	public String getPrjId() {
		return this.PrjId;
	}	
	public String getUuid() {
		return this.Uuid;
	}	
	public String getBatId() {
		return this.BatId;
	}	
	public String getPrntUuid() {
		return this.PrntUuid;
	}	
	public String getBatNm() {
		return this.BatNm;
	}	
	public String getBatBizGrpId() {
		return this.BatBizGrpId;
	}	
	public String getBoxId() {
		return this.BoxId;
	}	
	public String getCntnrId() {
		return this.CntnrId;
	}	
	public String getTrStrDtm() {
		return this.TrStrDtm;
	}	
	public String getTrEndDtm() {
		return this.TrEndDtm;
	}	
	public String getEndCode() {
		return this.EndCode;
	}	
	public String getTotlNcnt() {
		return this.TotlNcnt;
	}	
	public String getNormNcnt() {
		return this.NormNcnt;
	}	
	public String getErrNcnt() {
		return this.ErrNcnt;
	}	
	public String getErrDesc() {
		return this.ErrDesc;
	}	
	public String getRegDt() {
		return this.RegDt;
	}

	public void setPrjId(String PrjId) {
		this.PrjId=PrjId;
	}
	public void setUuid(String Uuid) {
		this.Uuid=Uuid;
	}
	public void setBatId(String BatId) {
		this.BatId=BatId;
	}
	public void setPrntUuid(String PrntUuid) {
		this.PrntUuid=PrntUuid;
	}
	public void setBatNm(String BatNm) {
		this.BatNm=BatNm;
	}
	public void setBatBizGrpId(String BatBizGrpId) {
		this.BatBizGrpId=BatBizGrpId;
	}
	public void setBoxId(String BoxId) {
		this.BoxId=BoxId;
	}
	public void setCntnrId(String CntnrId) {
		this.CntnrId=CntnrId;
	}
	public void setTrStrDtm(String TrStrDtm) {
		this.TrStrDtm=TrStrDtm;
	}
	public void setTrEndDtm(String TrEndDtm) {
		this.TrEndDtm=TrEndDtm;
	}
	public void setEndCode(String EndCode) {
		this.EndCode=EndCode;
	}
	public void setTotlNcnt(String TotlNcnt) {
		this.TotlNcnt=TotlNcnt;
	}
	public void setNormNcnt(String NormNcnt) {
		this.NormNcnt=NormNcnt;
	}
	public void setErrNcnt(String ErrNcnt) {
		this.ErrNcnt=ErrNcnt;
	}
	public void setErrDesc(String ErrDesc) {
		this.ErrDesc=ErrDesc;
	}
	public void setRegDt(String RegDt) {
		this.RegDt=RegDt;
	}

	/**
	 * The statement is a fixed string with sixteen ? placeholders, one for each listed column, in
	 * the same order as ITEMS.
	 */
	@Override
	public String get_SQL() {
		String sql = 
"Insert Into JEX_BAT_LOG (PRJ_ID,\n                               UUID,\n                               BAT_ID,\n                               PRNT_UUID,\n                               BAT_NM,\n                               BAT_BIZ_GRP_ID,\n                               BOX_ID,\n                               CNTNR_ID,\n                               TR_STR_DTM,\n                               TR_END_DTM,\n                               END_CODE,\n                               TOTL_NCNT,\n                               NORM_NCNT,\n                               ERR_NCNT,\n                               ERR_DESC,\n                               REG_DT)\n Values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)\n";
		return sql;
	}
	@Override
	public String get_Creator() {
		return "creator01";
	}

	@Override
	public String get_Id() {
		return "JEX_BAT_LOG_C001";
	}

	@Override
	public String get_Version() {
		return "1";
	}

	/**
	 * Returns 1, the same value as DJEX_BAT_LOG_C001Out.get_CRUDType; the select class returns 0,
	 * so keep each input/output pair consistent.
	 */
	@Override
	public int get_CRUDType() {
		return 1;
	}

	/**
	 * Returns the shared static array itself, so anything written into it is seen by every
	 * instance.
	 */
	@Override
	public JexIDODataItem[] get_JexDataItems() {
		return ITEMS;
	}

	@Override
	public String get_PackgeName() {
		return "sws.admin.batchInq";
	}
	/**
	 * Calls the given method reflectively on target, with value as its argument array. An
	 * exception thrown inside the method reaches the caller wrapped in InvocationTargetException.
	 */
	@Override
	public void invokeValue(Object target, Method method, Object... value)
			throws Exception {

		method.invoke(target, value);
	}



	/**
	 * Names the paired output class, which names this class back, so renaming either one means
	 * updating both.
	 */
	@Override
	public Class<?> get_ReverseClass() {
		return DJEX_BAT_LOG_C001Out.class;
	}
	
}
