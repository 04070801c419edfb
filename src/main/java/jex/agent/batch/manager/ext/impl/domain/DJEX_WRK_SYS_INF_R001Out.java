/*
 * Holds one result row of the JEX_WRK_SYS_INF_R001 query, with one String field for each selected
 * column. Public getters expose the fields, but the setters are protected, so code outside this
 * package or hierarchy cannot assign them directly. invokeValue gives another route: Method.invoke
 * checks access against its calling class, which is this class, so a reflected protected setter
 * passed in can be run without setAccessible. The method-info map is built from ITEMS and this
 * class, and get_ReverseClass points back to the input class.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexIDOOutputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

public class DJEX_WRK_SYS_INF_R001Out extends JexIDOOutputData {

private static final long serialVersionUID = 1L;

/**
 * Eleven items in the same order as the SELECT list. Every item is typed String with length 0 and
 * is neither required nor encrypted.
 */
private static JexIDODataItem[] ITEMS = {
 JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_ID\",\"id\":\"PRJ_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
,JexDomainUtil.parseIDODataItem("{\"name\":\"COM_ID\",\"id\":\"COM_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
,JexDomainUtil.parseIDODataItem("{\"name\":\"PRNT_ID\",\"id\":\"PRNT_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
,JexDomainUtil.parseIDODataItem("{\"name\":\"COM_TP\",\"id\":\"COM_TP\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
,JexDomainUtil.parseIDODataItem("{\"name\":\"COM_PATH\",\"id\":\"COM_PATH\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
,JexDomainUtil.parseIDODataItem("{\"name\":\"DESC_CTT\",\"id\":\"DESC_CTT\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
,JexDomainUtil.parseIDODataItem("{\"name\":\"IP_ADR\",\"id\":\"IP_ADR\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
,JexDomainUtil.parseIDODataItem("{\"name\":\"REG_DT\",\"id\":\"REG_DT\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
,JexDomainUtil.parseIDODataItem("{\"name\":\"REG_ID\",\"id\":\"REG_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
,JexDomainUtil.parseIDODataItem("{\"name\":\"UPD_DT\",\"id\":\"UPD_DT\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")
,JexDomainUtil.parseIDODataItem("{\"name\":\"UPD_ID\",\"id\":\"UPD_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}")};

	String	PrjId	=	null;

	/* 일련번호 */
	String	ComId	=	null;

	/* 부모일련번호 */
	String	PrntId	=	null;

	/* 디렉토리 유형 */
	String	ComTp	=	null;

	/* 디렉토리 경로 */
	String	ComPath	=	null;

	/* 설명 */
	String	DescCtt	=	null;

	/* IP */
	String	IpAdr	=	null;

	/* 등록일시 */
	String	RegDt	=	null;

	/* 등록자아이디 */
	String	RegId	=	null;

	/* 변경일시 */
	String	UpdDt	=	null;

	/* 변경자아이디 */
	String	UpdId	=	null;

	/**
	 * As in the input class, this must follow ITEMS, because static initialization runs top to
	 * bottom.
	 */
	private static Map <String, JexMethodInfo>	_methodInfoMap	=	JexDomainUtil.loadMethodInfo(ITEMS, DJEX_WRK_SYS_INF_R001Out.class);
	public JexMethodInfo get_MethodInfo(String name) {
		return _methodInfoMap.get(name);
	}

	public String getPrjId() {
		return PrjId;
	}

	public String getComId() {
		return ComId;
	}

	public String getPrntId() {
		return PrntId;
	}

	public String getComTp() {
		return ComTp;
	}

	public String getComPath() {
		return ComPath;
	}

	public String getDescCtt() {
		return DescCtt;
	}

	public String getIpAdr() {
		return IpAdr;
	}

	public String getRegDt() {
		return RegDt;
	}

	public String getRegId() {
		return RegId;
	}

	public String getUpdDt() {
		return UpdDt;
	}

	public String getUpdId() {
		return UpdId;
	}

	/**
	 * Protected, so callers in other packages can only set values through subclassing or the
	 * reflective invokeValue path.
	 */
	protected void setPrjId(String o) {
		PrjId	=	o;
	}

	protected void setComId(String o) {
		ComId	=	o;
	}

	protected void setPrntId(String o) {
		PrntId	=	o;
	}

	protected void setComTp(String o) {
		ComTp	=	o;
	}

	protected void setComPath(String o) {
		ComPath	=	o;
	}

	protected void setDescCtt(String o) {
		DescCtt	=	o;
	}

	protected void setIpAdr(String o) {
		IpAdr	=	o;
	}

	protected void setRegDt(String o) {
		RegDt	=	o;
	}

	protected void setRegId(String o) {
		RegId	=	o;
	}

	protected void setUpdDt(String o) {
		UpdDt	=	o;
	}

	protected void setUpdId(String o) {
		UpdId	=	o;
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

/**
 * A constant here, while the input class sets the same BIZ_DB value in its constructor.
 */
public String get_Target() {
	return "BIZ_DB";
}

	@Override
	public JexIDODataItem[] get_JexDataItems() {
		return ITEMS;
	}

public String get_PackgeName() {
	return "sws.admin.bizsys";
}

	/**
	 * Passing a protected setter works here because the invoke call is made from inside this
	 * class.
	 */
	public void invokeValue(Object target, Method method, Object...value) throws Exception {
		method.invoke(target, value);
	}

	/**
	 * Points back to the input class, so each of the pair names the other.
	 */
	public Class<?> get_ReverseClass() {
		return DJEX_WRK_SYS_INF_R001In.class;
	}

}
