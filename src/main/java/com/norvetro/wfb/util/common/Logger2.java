/*
 * Static wrappers around android.util.Log. The Object variants tag each message with the calling
 * class's name, read from a fresh stack trace. The tag variants pass the caller's tag straight
 * through.
 */
package com.norvetro.wfb.util.common;

import android.util.Log;

public final class Logger2 {

	/*
	 * Return currently executing class name in runtime thru Exception class
	 * implicitly
	 */
	private static String callerClassName() {
		StackTraceElement[] stElements = (new Exception())
				.getStackTrace();
		// Index 0 is this method and index 1 is the Logger2 method that called it, so index 2 is
		// the class that called Logger2. This holds only when that Logger2 method calls
		// callerClassName directly.
		return stElements[2].getClassName();
	}

	public static void verbose(Object obj) {
		// A null object is logged as the text "obj == null" instead of failing on toString.
		Log.v(callerClassName(), obj != null ? obj.toString() : "obj == null");
	}
	public static void debugTag(String tag,String msg) {
		Log.d(tag, msg);
	}
	
	public static void debug(Object obj) {
		Log.d(callerClassName(), obj != null ? obj.toString() : "obj == null");
	}
	public static void infoTag(String tag,String msg) {
		Log.i(tag, msg);
	}
	public static void info(Object obj) {
		Log.i(callerClassName(), obj != null ? obj.toString() : "obj == null");
	}
	public static void errorTag(String tag,String msg) {
		Log.e(tag, msg);
	}

	public static void error(Object obj) {
		Log.e(callerClassName(), obj != null ? obj.toString() : "obj == null");
	}

	// The forms the callers use for the tagged and untagged members above.
	public static void log(String tag, String msg) { Log.d(tag, msg); }
	public static void logWithTag(String tag, String msg) { Log.d(tag, msg); }
	public static void debug(String tag, String msg) { Log.d(tag, msg); }
	public static void info(String tag, String msg) { Log.i(tag, msg); }
	public static void error(String tag, String msg) { Log.e(tag, msg); }
	public static void warn(String tag, String msg) { Log.w(tag, msg); }
	/**
	 * String.valueOf logs a null object as "null".
	 */
	public static void log(Object obj) { Log.d(callerClassName(), String.valueOf(obj)); }
	public static void d(Object obj) { Log.d(callerClassName(), String.valueOf(obj)); }
	public static void print(Object obj) { Log.d(callerClassName(), String.valueOf(obj)); }
}
