/*
 * Describes a SELECT on JEX_WRK_SYS_CNTNR_DETAIL that returns seventeen columns for one PRJ_ID.
 * Its WHERE clause limits the result to rows with BAT_USE_YN = 'Y'. PrjId goes with the single ?
 * marker, Dynamic carries a JexDynamicIDOData, and a trailing ?? line ends the SQL text. The
 * constructor sets the target to "BIZ_DB", and results map to DJEX_WRK_SYS_CNTNR_DETAIL_R001Out.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexDynamicIDOData;
import jex.data.ido.JexIDOInputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

public class DJEX_WRK_SYS_CNTNR_DETAIL_R001In extends JexIDOInputData
{
  private static final long serialVersionUID = 1L;

  /**
   * Only PRJ_ID and a Dynamic entry are described here. The 'Y' filter is literal text in get_SQL,
   * so it has no item or field of its own.
   */
  private static JexIDODataItem[] ITEMS = { JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_ID\",\"id\":\"PRJ_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"Dynamic\",\"id\":\"Dynamic\",\"required\":\"false\",\"type_ido\":\"Dynamic\",\"length\":0,\"encrypt\":\"false\"}") };

  String PrjId = null;

  JexDynamicIDOData Dynamic = null;

  /**
   * Declared after ITEMS because static fields initialize in text order, and loadMethodInfo needs
   * the array already filled.
   */
  private static Map<String, JexMethodInfo> _methodInfoMap = JexDomainUtil.loadMethodInfo(ITEMS, DJEX_WRK_SYS_CNTNR_DETAIL_R001In.class);

  public DJEX_WRK_SYS_CNTNR_DETAIL_R001In()
  {
    set_Target("BIZ_DB");
  }

  public JexMethodInfo get_MethodInfo(String name)
  {
    return _methodInfoMap.get(name);
  }

  public String getPrjId()
  {
    return this.PrjId;
  }

  public JexDynamicIDOData getDynamic()
  {
    return this.Dynamic;
  }

  public void setPrjId(String o)
  {
    this.PrjId = o; }

  public void setDynamic(JexDynamicIDOData o) {
    this.Dynamic = o; }

  public String get_SQL()
  {
    return "SELECT PRJ_ID,\n       COM_ID,\n       PRNT_ID,\n       PRPT_INF,\n       DESC_CTT,\n       BAT_USE_YN,\n       LNK_YN,\n       LNK_ID,\n       APCL_VER,\n       CNT_VER,\n       NEW_VER_YN,\n       SYS_PRPT_INF,\n       JEX_PRPT_INF,\n       REG_DT,\n       REG_ID,\n       UPD_DT,\n       UPD_ID \nFROM JEX_WRK_SYS_CNTNR_DETAIL\nWhere PRJ_ID = ?\n And BAT_USE_YN = 'Y'\n  ??";
  }

  public String get_Creator()
  {
    return "creator02";
  }

  public String get_Id()
  {
    // The id ends in R01, not the R001 of the class name, and the paired Out class returns this
    // same string.
    return "JEX_WRK_SYS_CNTNR_DETAIL_R01";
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

  public void invokeValue(Object target, Method method, Object... value)
    throws Exception
  {
    method.invoke(target, value);
  }

  public Class<?> get_ReverseClass()
  {
    return DJEX_WRK_SYS_CNTNR_DETAIL_R001Out.class;
  }
}
