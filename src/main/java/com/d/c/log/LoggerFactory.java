/*
 * Creates a new DelegatingLogger on each call; lock and provider are the shared state those
 * loggers read on every logging call.
 */
package com.d.c.log;

public class LoggerFactory {
	
	static Object lock = new Object();
	static LoggerProvider provider = null;
	
	public static final Logger2 getLogger(Class<?> clazz) {
		return getLogger(clazz.getName());
	}
	
	public static final Logger2 getLogger(String name) {
		return new DelegatingLogger(name);
	}
}
