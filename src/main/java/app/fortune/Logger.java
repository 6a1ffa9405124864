/*
 * Severity-filtered wrapper over android.util.Log with a global threshold and an on/off switch.
 * Verbose and debug print only when enabled is true and the threshold allows them, while info,
 * warn and error ignore enabled.
 */
package app.fortune;

import android.util.Log;

public class Logger {
	
	public static final Logger VERBOSE = new Logger(0);
	public static final Logger DEBUG = new Logger(1);
	public static final Logger INFO = new Logger(2);
	public static final Logger WARN = new Logger(3);
	public static final Logger ERROR = new Logger(4);
	
	/**
	 * The default threshold INFO (2) suppresses verbose and debug even when enabled. With level
	 * DEBUG (1), debug passes since 1 <= 1, but verbose fails since 1 <= 0 is false.
	 */
	private static Logger level = INFO;
	
	private static boolean enabled = false;
	
	private int severity;
	
	private Logger(int severity) {
		this.severity = severity;
	}
	
	public static void verbose(String tag, String msg) {
		if (enabled && level.severity <=VERBOSE.severity) {
			Log.v(tag, msg);
		}
	}
	
	public static void debug(String tag, String msg) {
		if (enabled && level.severity <=DEBUG.severity) {
			Log.d(tag, msg);
		}
	}
	
	public static void info(String tag, String msg) {
		if (level.severity <=INFO.severity) {
			Log.i(tag, msg);
		}
	}
	
	public static void warn(String tag, String msg) {
		if (level.severity <=WARN.severity) {
			Log.w(tag, msg);
		}
	}
	
	public static void error(String tag, String msg) {
		if (level.severity <=ERROR.severity) {
			Log.e(tag, msg);
		}
	}
	
	public static void setLevel(Logger level) {
		Logger.level = level;
	}
	
	public static void setEnabled(boolean enable) {
		enabled = enable;
	}

}
