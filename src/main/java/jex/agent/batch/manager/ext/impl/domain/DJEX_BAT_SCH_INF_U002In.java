/*
 * Describes one parameterized UPDATE on JEX_BAT_SCH_INF that sets STOP_DATE for the row picked by
 * PRJ_ID, BAT_BIZ_GRP_ID and BAT_ID. The four String fields hold those values through plain
 * getters and setters. ITEMS and the static method-info map describe the same four names for the
 * inherited JexIDOInputData machinery. Each new instance sets its target to "BIZ_DB" in the
 * constructor, and get_ReverseClass names DJEX_BAT_SCH_INF_U002Out as the paired result type.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexIDOInputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

public class DJEX_BAT_SCH_INF_U002In extends JexIDOInputData
{
  private static final long serialVersionUID = 1L;

  /**
   * Parsed once, when the class loads, from inline JSON descriptors. The entries follow the order
   * of the ? markers in get_SQL: STOP_DATE first, then PRJ_ID, BAT_BIZ_GRP_ID and BAT_ID.
   */
  private static JexIDODataItem[] ITEMS = { JexDomainUtil.parseIDODataItem("{\"name\":\"STOP_DATE\",\"id\":\"STOP_DATE\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_ID\",\"id\":\"PRJ_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_BIZ_GRP_ID\",\"id\":\"BAT_BIZ_GRP_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_ID\",\"id\":\"BAT_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}") };

  String StopDate = null;

  String PrjId = null;

  String BatBizGrpId = null;

  String BatId = null;

  /**
   * Must stay below ITEMS, because static initializers run in text order. If it were moved above,
   * loadMethodInfo would receive a null array instead of the four parsed items.
   */
  private static Map<String, JexMethodInfo> _methodInfoMap = JexDomainUtil.loadMethodInfo(ITEMS, DJEX_BAT_SCH_INF_U002In.class);

  public DJEX_BAT_SCH_INF_U002In()
  {
    set_Target("BIZ_DB");
  }

  public JexMethodInfo get_MethodInfo(String name)
  {
    // Returns null for any name the map has no entry for.
    return _methodInfoMap.get(name);
  }

  public String getStopDate()
  {
    return this.StopDate;
  }

  public String getPrjId()
  {
    return this.PrjId;
  }

  public String getBatBizGrpId()
  {
    return this.BatBizGrpId;
  }

  public String getBatId()
  {
    return this.BatId;
  }

  public void setStopDate(String o)
  {
    this.StopDate = o; }

  public void setPrjId(String o) {
    this.PrjId = o; }

  public void setBatBizGrpId(String o) {
    this.BatBizGrpId = o; }

  public void setBatId(String o) {
    this.BatId = o; }

  public String get_SQL()
  {
    return "UPDATE JEX_BAT_SCH_INF \nSET    STOP_DATE =? \nWHERE  PRJ_ID    =? \nAND    BAT_BIZ_GRP_ID=? \nAND    BAT_ID  =?";
  }

  public String get_Creator()
  {
    return "creator01";
  }

  public String get_Id()
  {
    return "JEX_BAT_SCH_INF_U002";
  }

  public String get_Version()
  {
    return "1";
  }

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

  public void invokeValue(Object target, Method method, Object... value)
    throws Exception
  {
    method.invoke(target, value);
  }

  public Class<?> get_ReverseClass()
  {
    return DJEX_BAT_SCH_INF_U002Out.class;
  }
}
