/* Stand-in for the framework interface jex.IJexContextListener, which is not in this repository. */
package jex;

public interface IJexContextListener {
	void contextInitialized();

	void contextDestroyed();
}
