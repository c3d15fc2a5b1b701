package com.d.c.result;

/**
 * 可描述对象
 */
public interface Describable {
	/**
	 * 返回消息描述
	 * 
	 * @return msg 消息
	 */
	String getName();
}
