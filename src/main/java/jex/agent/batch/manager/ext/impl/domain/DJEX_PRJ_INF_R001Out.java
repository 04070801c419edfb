/*
 * Holds one row read by the DJEX_PRJ_INF_R001In query, with a String field for each of its four
 * selected columns. Getters are public while setters are protected, so code outside this package
 * and its subclasses can only read the values. ITEMS and the method-info map describe the same
 * four names. The target is fixed by get_Target rather than set in a constructor.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexIDOOutputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

public class DJEX_PRJ_INF_R001Out extends JexIDOOutputData
{
  private static final long serialVersionUID = 1L;

  /**
   * Entries follow the column order of the SELECT list in DJEX_PRJ_INF_R001In: PRJ_ID, PRJ_NM,
   * PRJ_TP, IDO_TARGET.
   */
  private static JexIDODataItem[] ITEMS = { JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_ID\",\"id\":\"PRJ_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_NM\",\"id\":\"PRJ_NM\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_TP\",\"id\":\"PRJ_TP\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"IDO_TARGET\",\"id\":\"IDO_TARGET\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}") };

  /**
   * These fields are package-private, so classes in this package can also write them directly,
   * without going through the setters.
   */
  String PrjId = null;

  String PrjNm = null;

  String PrjTp = null;

  String IdoTarget = null;

  private static Map<String, JexMethodInfo> _methodInfoMap = JexDomainUtil.loadMethodInfo(ITEMS, DJEX_PRJ_INF_R001Out.class);

  public JexMethodInfo get_MethodInfo(String name)
  {
    return _methodInfoMap.get(name);
  }

  public String getPrjId()
  {
    return this.PrjId;
  }

  public String getPrjNm()
  {
    return this.PrjNm;
  }

  public String getPrjTp()
  {
    return this.PrjTp;
  }

  public String getIdoTarget()
  {
    return this.IdoTarget;
  }

  protected void setPrjId(String o)
  {
    this.PrjId = o; }

  protected void setPrjNm(String o) {
    this.PrjNm = o; }

  protected void setPrjTp(String o) {
    this.PrjTp = o; }

  protected void setIdoTarget(String o) {
    this.IdoTarget = o; }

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

  public String get_Target()
  {
    return "BIZ_DB";
  }

  @Override
  public JexIDODataItem[] get_JexDataItems()
  {
    // Returns the shared static array itself, not a copy, so a change to one of its elements is
    // seen by every instance.
    return ITEMS;
  }

  public String get_PackgeName()
  {
    return "mainlayout";
  }

  public void invokeValue(Object target, Method method, Object... value)
    throws Exception
  {
    method.invoke(target, value);
  }

  public Class<?> get_ReverseClass()
  {
    return DJEX_PRJ_INF_R001In.class;
  }
}
