package com.d.c.result;

/**
 * 结果状态
 */
public enum ResultStatus {

	/**
	 * 正在处理中
	 */
	PROCESSING,

	/**
	 * 用户取消
	 */
	USER_CANCELED,

	/**
	 * 成功
	 */
	SUCCESS,

	/**
	 * 失败
	 */
	FAILED;

}
