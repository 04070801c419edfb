/* Stand-in for the framework class jex.resource.cci.JexConnectionImpl, which is not in this repository: a JDBC connection. */
package jex.resource.cci;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import jex.data.JexData;
import jex.data.JexDataList;
import jex.data.ido.JexDynamicIDOData;
import jex.data.ido.JexIDOData;
import jex.data.ido.JexIDOInputData;
import jex.data.item.JexIDODataItem;
import jex.exception.JexException;
import jex.sys.JexSystemConfig;
import jex.util.JexDomainUtil;
import jex.util.JexMethodInfo;

/**
 * A JDBC connection to one target, whose url, user and password are read from
 * resource/&lt;target&gt; in jex.xml. A failure to connect is reported by every call.
 */
public class JexConnectionImpl implements JexConnection {
	private static final String[] ERROR_ATTRS = { "_ERROR_CODE_", "_ERROR_MSG_", "ERROR_THROWABLE_" };

	private final String _strTarget;
	private Connection _con = null;
	private Throwable _errOpen = null;

	public JexConnectionImpl(String target) {
		_strTarget = target;
		String path = "resource/" + target;
		try {
			_con = DriverManager.getConnection(JexSystemConfig.get(path, "url"), JexSystemConfig.get(path, "user"), JexSystemConfig.get(path, "password"));
		} catch (Throwable t) {
			_errOpen = t;
		}
	}

	/**
	 * Auto-commit: each statement is committed on its own.
	 */
	public void setNormalMode() {
		try {
			if (_con != null) _con.setAutoCommit(true);
		} catch (SQLException e) {
			_errOpen = e;
		}
	}

	public JexDataList executeList(JexIDOInputData in) {
		List<JexData> rows = new ArrayList<JexData>();
		try {
			run(in, rows);
		} catch (Throwable t) {
			JexDataList list = new JexDataList(new ArrayList<JexData>());
			setError(list, t);
			return list;
		}
		return new JexDataList(rows);
	}

	public JexData execute(JexIDOInputData in) {
		JexDataList list = executeList(in);
		JexData out = null;
		try {
			out = list.next() ? list.get() : (JexData) in.get_ReverseClass().getDeclaredConstructor().newInstance();
		} catch (Throwable t) {
			out = new JexData();
			setError(out, t);
			return out;
		}
		if (JexDomainUtil.isError(list)) {
			for (String name : ERROR_ATTRS) out.setAttribute(name, list.getAttribute(name));
		}
		return out;
	}

	public void close() throws JexException {
		if (_con == null) return;
		try {
			_con.close();
		} catch (SQLException e) {
			throw new JexException(e);
		} finally {
			_con = null;
		}
	}

	/**
	 * Binds the items in order: a String or CLOB item binds its getter's value, a Dynamic item puts
	 * its SQL in place of the next ?? and binds its own parameters there.
	 */
	private void run(JexIDOInputData in, List<JexData> rows) throws Exception {
		if (_con == null) throw new SQLException("No connection to " + _strTarget, _errOpen);
		if (in.get_Target() != null && !in.get_Target().equals(_strTarget)) throw new SQLException("Target " + in.get_Target() + " is not " + _strTarget);
		String sql = in.get_SQL();
		List<Object> params = new ArrayList<Object>();
		for (JexIDODataItem item : in.get_JexDataItems()) {
			JexMethodInfo info = in.get_MethodInfo(item.getName());
			if (info == null || info.getGetter() == null) throw new SQLException("No getter for item " + item.getName());
			Object value = info.getGetter().invoke(in);
			if ("Dynamic".equalsIgnoreCase(item.getType())) {
				JexDynamicIDOData dynamic = (JexDynamicIDOData) value;
				String part = (dynamic == null || dynamic.getSQL() == null) ? "" : dynamic.getSQL();
				int pos = sql.indexOf("??");
				if (pos >= 0) sql = sql.substring(0, pos) + part + sql.substring(pos + 2);
				if (dynamic != null) params.addAll(dynamic.getParameters());
			} else {
				params.add(value);
			}
		}
		sql = sql.replace("??", "");
		try (PreparedStatement ps = _con.prepareStatement(sql)) {
			for (int i = 0; i < params.size(); i++) {
				if (params.get(i) == null) ps.setNull(i + 1, Types.VARCHAR);
				else ps.setObject(i + 1, params.get(i));
			}
			if (in.get_CRUDType() != 0) {
				ps.executeUpdate();
				return;
			}
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) rows.add(readRow(in.get_ReverseClass(), rs));
			}
		}
	}

	/**
	 * One row object, each item read by its column name and set through the row's invokeValue.
	 */
	private JexData readRow(Class<?> clazz, ResultSet rs) throws Exception {
		JexIDOData row = (JexIDOData) clazz.getDeclaredConstructor().newInstance();
		for (JexIDODataItem item : row.get_JexDataItems()) {
			JexMethodInfo info = row.get_MethodInfo(item.getName());
			if (info == null || info.getSetter() == null) continue;
			row.invokeValue(row, info.getSetter(), rs.getString(item.getName()));
		}
		return row;
	}

	private static void setError(JexData data, Throwable t) {
		if (t instanceof InvocationTargetException && t.getCause() != null) t = t.getCause();
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		data.setAttribute("_ERROR_CODE_", "JEXD0001");
		data.setAttribute("_ERROR_MSG_", t.getMessage() != null ? t.getMessage() : t.toString());
		data.setAttribute("ERROR_THROWABLE_", sw.toString());
	}
}
