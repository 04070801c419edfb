/*
 * Output side of the JEX_BAT_LOG_C001 insert. It has no fields of its own, repeats the input's id,
 * version, creator, package, target and CRUD value as constants, and points back to
 * DJEX_BAT_LOG_C001In.
 */
package jex.agent.batch.manager.ext.impl.domain;

import jex.data.ido.JexCountIDOData;

public class DJEX_BAT_LOG_C001Out extends JexCountIDOData{
	
	private static final long serialVersionUID = 1L;



	@Override
	public String get_Creator() {
		return "creator01";
	}

	@Override
	public String get_Id() {
		return "JEX_BAT_LOG_C001";
	}

	@Override
	public String get_Target() {
		return "BIZ_DB";
	}

	@Override
	public String get_Version() {
		return "1";
	}

	@Override
	public int get_CRUDType() {
		return 1;
	}

	@Override
	public String get_PackgeName() {
		return "sws.admin.batchInq";
	}
	
	@Override
	public Class<?> get_ReverseClass() {
		return DJEX_BAT_LOG_C001In.class;
	}
	
}
