/*
 * Describes the result of the JEX_BAT_SCH_INF_U001 update as a JexCountIDOData, with no items or
 * fields of its own, only fixed metadata matching DJEX_BAT_SCH_INF_U001In.
 */
package jex.agent.batch.manager.ext.impl.domain;

import jex.data.ido.JexCountIDOData;

public class DJEX_BAT_SCH_INF_U001Out extends JexCountIDOData {
	
	private static final long serialVersionUID = 1L;
	
	public String get_Creator()
	{
		return "user03";
	}

	public String get_Id()
	{
		return "JEX_BAT_SCH_INF_U001";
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
		return DJEX_BAT_SCH_INF_U001In.class;
	}
	
}
