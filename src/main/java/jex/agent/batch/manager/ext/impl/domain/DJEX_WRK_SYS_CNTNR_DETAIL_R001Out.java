/*
 * Holds one row read by the DJEX_WRK_SYS_CNTNR_DETAIL_R001In query, with a String field for each
 * of its seventeen selected columns, including dates and Y/N flags. Public getters expose the
 * values, but the setters are protected, so outside this package and its subclasses the object is
 * read-only. ITEMS and the static method-info map describe the same seventeen names in select-list
 * order. get_ReverseClass points back to the In class, whose id, version, package name and target
 * this class repeats.
 */
package jex.agent.batch.manager.ext.impl.domain;

import java.lang.reflect.Method;
import java.util.Map;

import jex.data.ido.JexIDOOutputData;
import jex.data.item.JexIDODataItem;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

public class DJEX_WRK_SYS_CNTNR_DETAIL_R001Out extends JexIDOOutputData
{
  private static final long serialVersionUID = 1L;

  /**
   * Seventeen entries, one per selected column, in the same order as the SELECT list of the paired
   * In class. Every entry has type_ido String, required false and length 0. A column added to that
   * SQL has no entry here until one is added to this array, with a matching field and getter and
   * setter.
   */
  private static JexIDODataItem[] ITEMS = { JexDomainUtil.parseIDODataItem("{\"name\":\"PRJ_ID\",\"id\":\"PRJ_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"COM_ID\",\"id\":\"COM_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"PRNT_ID\",\"id\":\"PRNT_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"PRPT_INF\",\"id\":\"PRPT_INF\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"DESC_CTT\",\"id\":\"DESC_CTT\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"BAT_USE_YN\",\"id\":\"BAT_USE_YN\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"LNK_YN\",\"id\":\"LNK_YN\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"LNK_ID\",\"id\":\"LNK_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"APCL_VER\",\"id\":\"APCL_VER\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"CNT_VER\",\"id\":\"CNT_VER\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"NEW_VER_YN\",\"id\":\"NEW_VER_YN\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"SYS_PRPT_INF\",\"id\":\"SYS_PRPT_INF\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"JEX_PRPT_INF\",\"id\":\"JEX_PRPT_INF\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"REG_DT\",\"id\":\"REG_DT\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"REG_ID\",\"id\":\"REG_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"UPD_DT\",\"id\":\"UPD_DT\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}"), JexDomainUtil.parseIDODataItem("{\"name\":\"UPD_ID\",\"id\":\"UPD_ID\",\"required\":\"false\",\"type_ido\":\"String\",\"length\":0,\"encrypt\":\"false\"}") };

  /**
   * Fields are package-private and start as null, so a column that is never set reads back as null
   * through its getter.
   */
  String PrjId = null;

  String ComId = null;

  String PrntId = null;

  String PrptInf = null;

  String DescCtt = null;

  /**
   * The paired query text filters on BAT_USE_YN = 'Y', so this field carries that column for rows
   * that passed the filter.
   */
  String BatUseYn = null;

  String LnkYn = null;

  String LnkId = null;

  String ApclVer = null;

  String CntVer = null;

  String NewVerYn = null;

  String SysPrptInf = null;

  String JexPrptInf = null;

  /**
   * REG_DT and UPD_DT are kept as plain Strings, as their descriptors declare; this class does no
   * date parsing.
   */
  String RegDt = null;

  String RegId = null;

  String UpdDt = null;

  String UpdId = null;

  /**
   * Declared after ITEMS because static initializers run top to bottom; placed above it,
   * loadMethodInfo would receive null.
   */
  private static Map<String, JexMethodInfo> _methodInfoMap = JexDomainUtil.loadMethodInfo(ITEMS, DJEX_WRK_SYS_CNTNR_DETAIL_R001Out.class);

  public JexMethodInfo get_MethodInfo(String name)
  {
    // Map.get returns null for a name with no entry, so callers must handle a missing name.
    return _methodInfoMap.get(name);
  }

  public String getPrjId()
  {
    return this.PrjId;
  }

  public String getComId()
  {
    return this.ComId;
  }

  public String getPrntId()
  {
    return this.PrntId;
  }

  public String getPrptInf()
  {
    return this.PrptInf;
  }

  public String getDescCtt()
  {
    return this.DescCtt;
  }

  public String getBatUseYn()
  {
    return this.BatUseYn;
  }

  public String getLnkYn()
  {
    return this.LnkYn;
  }

  public String getLnkId()
  {
    return this.LnkId;
  }

  public String getApclVer()
  {
    return this.ApclVer;
  }

  public String getCntVer()
  {
    return this.CntVer;
  }

  public String getNewVerYn()
  {
    return this.NewVerYn;
  }

  public String getSysPrptInf()
  {
    return this.SysPrptInf;
  }

  public String getJexPrptInf()
  {
    return this.JexPrptInf;
  }

  public String getRegDt()
  {
    return this.RegDt;
  }

  public String getRegId()
  {
    return this.RegId;
  }

  public String getUpdDt()
  {
    return this.UpdDt;
  }

  public String getUpdId()
  {
    return this.UpdId;
  }

  /**
   * These setters are protected, unlike the public setters on the In classes. Code that fills a
   * row must be in this package or a subclass, or reach the setters by reflection.
   */
  protected void setPrjId(String o)
  {
    this.PrjId = o; }

  protected void setComId(String o) {
    this.ComId = o; }

  protected void setPrntId(String o) {
    this.PrntId = o; }

  protected void setPrptInf(String o) {
    this.PrptInf = o; }

  protected void setDescCtt(String o) {
    this.DescCtt = o; }

  protected void setBatUseYn(String o) {
    this.BatUseYn = o; }

  protected void setLnkYn(String o) {
    this.LnkYn = o; }

  protected void setLnkId(String o) {
    this.LnkId = o; }

  protected void setApclVer(String o) {
    this.ApclVer = o; }

  protected void setCntVer(String o) {
    this.CntVer = o; }

  protected void setNewVerYn(String o) {
    this.NewVerYn = o; }

  protected void setSysPrptInf(String o) {
    this.SysPrptInf = o; }

  protected void setJexPrptInf(String o) {
    this.JexPrptInf = o; }

  protected void setRegDt(String o) {
    this.RegDt = o; }

  protected void setRegId(String o) {
    this.RegId = o; }

  protected void setUpdDt(String o) {
    this.UpdDt = o; }

  protected void setUpdId(String o) {
    this.UpdId = o; }

  public String get_Creator()
  {
    return "creator02";
  }

  public String get_Id()
  {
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

  public String get_Target()
  {
    // Fixed here rather than set in a constructor, as the In class does; both give "BIZ_DB".
    return "BIZ_DB";
  }

  @Override
  public JexIDODataItem[] get_JexDataItems()
  {
    // The shared static array is returned directly, so changing one of its elements affects every
    // instance.
    return ITEMS;
  }

  public String get_PackgeName()
  {
    return "sws.admin.batchInq";
  }

  public void invokeValue(Object target, Method method, Object... value)
    throws Exception
  {
    // The varargs array becomes the argument list. A failure inside the called setter comes back
    // wrapped in InvocationTargetException.
    method.invoke(target, value);
  }

  public Class<?> get_ReverseClass()
  {
    // Points back to the In class, which in turn names this class as its reverse.
    return DJEX_WRK_SYS_CNTNR_DETAIL_R001In.class;
  }
}
