package com.d.c.log;

/**
 * DelegatingLogger asks the provider in LoggerFactory.provider for one logger per tag.
 */
public interface LoggerProvider {
	/**
	 * 根据name获取Logger
	 * 
	 * @param name logger名称
	 * @return 根据logger名称获取logger
	 */
	public Logger2 getLogger(String name);
}
