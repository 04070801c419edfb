/* Stand-in for the framework class jex.data.ido.JexIDOInputData, which is not in this repository. */
package jex.data.ido;

/**
 * The input of a call: its SQL, whose ? placeholders take the items in order.
 */
public abstract class JexIDOInputData extends JexIDOData {
	public abstract String get_SQL();
}
