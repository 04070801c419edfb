/* Stand-in for the framework class jex.log.JexLogger, which is not in this repository: it writes through java.util.logging. */
package jex.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JexLogger {
	private final Logger _logger;

	JexLogger(Logger logger) {
		_logger = logger;
	}

	public boolean isError() {
		return _logger.isLoggable(Level.SEVERE);
	}

	public boolean isInfo() {
		return _logger.isLoggable(Level.INFO);
	}

	public boolean isDebug() {
		return _logger.isLoggable(Level.FINE);
	}

	public void error(Object msg) {
		if (msg instanceof Throwable) {
			error("", (Throwable) msg);
		} else {
			_logger.severe(String.valueOf(msg));
		}
	}

	public void error(Object msg, Throwable t) {
		_logger.log(Level.SEVERE, String.valueOf(msg), t);
	}

	public void info(Object msg) {
		_logger.info(String.valueOf(msg));
	}

	public void debug(Object msg) {
		_logger.fine(String.valueOf(msg));
	}
}
