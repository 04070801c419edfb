/*
 * Result side of the STOP_DATE update; it declares no fields or items of its own and repeats the
 * id, version, target, CRUD type and package name of DJEX_BAT_SCH_INF_U002In, which
 * get_ReverseClass names as its pair.
 */
package jex.agent.batch.manager.ext.impl.domain;

import jex.data.ido.JexCountIDOData;

public class DJEX_BAT_SCH_INF_U002Out extends JexCountIDOData
{
  private static final long serialVersionUID = 1L;

  public String get_Creator()
  {
    return "creator01";
  }

  public String get_Id()
  {
    return "JEX_BAT_SCH_INF_U002";
  }

  public String get_Target()
  {
    return "BIZ_DB";
  }

  public String get_Version()
  {
    return "1";
  }

  public int get_CRUDType()
  {
    return 2;
  }

  public String get_PackgeName()
  {
    return "sws.admin.batchInq";
  }

  public Class<?> get_ReverseClass()
  {
    return DJEX_BAT_SCH_INF_U002In.class;
  }
}
