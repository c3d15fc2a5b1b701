/*
 * Fallback Logger2 that writes error, warn and info messages to the Android log under the tag
 * given at construction, and drops all debug messages. isEnabled reports false whatever the other
 * methods log.
 */
package com.d.c.log;

import android.util.Log;

class AndroidLogger implements Logger2 {

	private String tag;

	/**
	 * Package-private constructor; DelegatingLogger creates this logger when no provider supplies
	 * one.
	 */
	AndroidLogger(String tag) {
		this.tag = tag;
	}

	@Override
	public void error(String message) {
		Log.e(tag, message);
	}

	@Override
	public void error(String message, Throwable throwable) {
		Log.e(tag, message, throwable);
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public void warn(String message) {
		Log.w(tag, message);
	}

	@Override
	public void warn(String message, Throwable throwable) {
		Log.w(tag, message, throwable);
	}

	@Override
	public void info(String message) {
		Log.i(tag, message);
	}

	@Override
	public void info(String message, Throwable throwable) {
		Log.i(tag, message, throwable);
	}

	/**
	 * Debug output is discarded, both with and without a throwable.
	 */
	@Override
	public void debug(String message) {
	}

	@Override
	public void debug(String message, Throwable throwable) {
	}
}
