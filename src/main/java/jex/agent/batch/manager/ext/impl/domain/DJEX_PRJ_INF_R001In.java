/*
 * Describes a SELECT on JEX_PRJ_INF that returns PRJ_ID, PRJ_NM, PRJ_TP and IDO_TARGET for rows of
 * one PRJ_TP, sorted by PRJ_NM. The PrjTp field goes with the single ? marker, and the Dynamic
 * field holds a JexDynamicIDOData beside it. The SQL text also carries a separate ?? line before
 * ORDER BY. Rows come back as DJEX_PRJ_INF_R001Out, which get_ReverseClass names.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexDynamicIDOData;
import jex.data.ido.JexIDOInputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

public class DJEX_PRJ_INF_R001In extends JexIDOInputData
{
  private static final long serialVersionUID = 1L;

  /**
   * The Dynamic entry uses the id "DYNAMIC" in upper case, while the container-detail query class
   * spells its entry "Dynamic"; get_MethodInfo lookups are by exact string.
   */
  private static JexIDODataItem[] ITEMS = { JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_TP\",\"id\":\"PRJ_TP\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"DYNAMIC\",\"id\":\"DYNAMIC\",\"required\":\"false\",\"type_ido\":\"Dynamic\",\"length\":0,\"encrypt\":\"false\"}") };

  String PrjTp = null;

  JexDynamicIDOData Dynamic = null;

  private static Map<String, JexMethodInfo> _methodInfoMap = JexDomainUtil.loadMethodInfo(ITEMS, DJEX_PRJ_INF_R001In.class);

  public DJEX_PRJ_INF_R001In()
  {
    set_Target("BIZ_DB");
  }

  public JexMethodInfo get_MethodInfo(String name)
  {
    return _methodInfoMap.get(name);
  }

  public String getPrjTp()
  {
    return this.PrjTp;
  }

  public JexDynamicIDOData getDynamic()
  {
    return this.Dynamic;
  }

  public void setPrjTp(String o)
  {
    this.PrjTp = o; }

  public void setDynamic(JexDynamicIDOData o) {
    this.Dynamic = o; }

  public String get_SQL()
  {
    return "SELECT PRJ_ID\n      ,PRJ_NM\n      ,PRJ_TP\n      ,IDO_TARGET\nFROM JEX_PRJ_INF\nWHERE  PRJ_TP = ?\n??\nORDER by PRJ_NM";
  }

  public String get_Creator()
  {
    return "creator01";
  }

  public String get_Id()
  {
    return "JEX_PRJ_INF_R001";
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
    return "mainlayout";
  }

  public void invokeValue(Object target, Method method, Object... value)
    throws Exception
  {
    // Passes the varargs array as the argument list, so each element becomes one parameter of the
    // called method. An exception thrown inside that method arrives wrapped in
    // InvocationTargetException.
    method.invoke(target, value);
  }

  public Class<?> get_ReverseClass()
  {
    return DJEX_PRJ_INF_R001Out.class;
  }
}
