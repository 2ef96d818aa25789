/*
 * Wraps the Android log so that every entry gets a common tag prefix and every level is gated by
 * the one switch, Constants.Logger.ENABLED. Each level check (debug, trace, info, warn, error)
 * only delegates to isLoggerEnabled, so no level can be turned on by itself. The methods that take
 * a Throwable first log its class and message, then walk its cause chain through error(String,
 * Throwable).
 */
package elraRen.helpers;

import android.util.Log;

import elraRen.Constants;

public final class LoggerHelper {

	private LoggerHelper() {
	}

	/**
	 * Every level check in this class routes here, and Constants.Logger.ENABLED is false, so no
	 * method here ever writes to the Android log.
	 */
	public static boolean isLoggerEnabled() {
		return Constants.Logger.ENABLED;
	}

	public static boolean isDebugEnabled() {
		return isLoggerEnabled();
	}

	public static String makeTag(String tag) {
		// Each log call passes its tag through here, so every entry shares the prefix; for
		// example, "CardsModel" is logged as the prefix followed by CardsModel.
		return "CartesFideliteCora_" + tag;
	}
	
	public static String formatException(Throwable e) {
		// Builds one line from the exception's simple class name and its message, using the format
		// defined in Constants.
		return String.format(Constants.Logger.EXCEPTION_FORMAT, e.getClass()
				.getSimpleName(), e.getMessage());
	}
	
	public static boolean isTraceEnabled() {
		return isLoggerEnabled();
	}

	public static boolean isInfoEnabled() {
		return isLoggerEnabled();
	}
	
	public static void info(String tag, String msg) {
		if (isInfoEnabled()) {
			Log.i(makeTag(tag), msg);
		}
	}
	
	public static void error(String tag, String msg) {
		if (isErrorEnabled()) {
			Log.e(makeTag(tag), msg);
		}
	}
	
	public static boolean isErrorEnabled() {
		return isLoggerEnabled();
	}

	public static void debug(String tag, String msg) {
		if (isDebugEnabled()) {
			Log.d(makeTag(tag), msg);
		}
	}

	public static void trace(String tag, String msg) {
		if (isTraceEnabled()) {
			Log.v(makeTag(tag), msg);
		}
	}
	
	public static void warn(String tag, String msg) {
		if (isWarnEnabled()) {
			Log.w(makeTag(tag), msg);
		}
	}

	public static void warn(String tag, String msg, Throwable e) {
		if (isWarnEnabled()) {
			Log.w(makeTag(tag), msg);
			Log.w(makeTag(tag), formatException(e));
			if (e.getCause() != null) {
				// Causes are logged at error level even though the outer exception went out as a
				// warning.
				error(tag, e.getCause());
			}
		}
	}

	private static boolean isWarnEnabled() {
		return isLoggerEnabled();
	}
	
	public static void error(String tag, Throwable e) {
		if (isErrorEnabled()) {
			Log.e(makeTag(tag), formatException(e));
			if (e.getCause() != null) {
				// Recursion goes one level per cause and stops at the first exception whose
				// getCause is null, so every link in the chain gets its own entry.
				error(tag, e.getCause());
			}
		}
	}

	public static void error(String tag, String msg, Throwable e) {
		if (isErrorEnabled()) {
			Log.e(makeTag(tag), msg);
			Log.e(makeTag(tag), formatException(e));
			if (e.getCause() != null) {
				error(tag, e.getCause());
			}
		}
	}
}
