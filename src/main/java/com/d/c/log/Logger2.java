package com.d.c.log;

/**
 * 日志输出接口
 * 
 *
 */
public interface Logger2 {

	/**
	 * 日志开关
	 * 
	 * @return true日志开关状态是true否则是false
	 */
	boolean isEnabled();

	/**
	 * 基本的info日志输出打印
	 * 
	 * @param message log信息
	 */
	void info(String message);

	/**
	 * 异常信息日志输出打印
	 * 
	 * @param message log信息
	 * @param throwable log错误信息
	 */
	void info(String message, Throwable throwable);

	/**
	 * 基本的debug日志输出打印
	 * 
	 * @param message log信息
	 */
	void debug(String message);

	/**
	 * 异常信息日志输出打印
	 * 
	 * @param message log信息
	 * @param throwable log错误信息
	 */
	void debug(String message, Throwable throwable);

	/**
	 * 基本的warn日志输出打印
	 * 
	 * @param message log信息
	 */
	void warn(String message);

	/**
	 * 异常信息日志输出打印
	 * 
	 * @param message log信息
	 * @param throwable log错误信息
	 */
	void warn(String message, Throwable throwable);

	/**
	 * 基本的error日志输出打印
	 * 
	 * @param message log信息
	 */
	void error(String message);

	/**
	 * 异常信息日志输出打印
	 * 
	 * @param message log信息
	 * @param throwable log错误信息
	 */
	void error(String message, Throwable throwable);
}
