package com.zaldalia.lib.manager;

/**
 * Plain holder with no validation. Until set, both chars are the char zero, timeout and type are
 * 0, and data is null.
 */
public class BleParams {
	
	/** 数据开头字符 */
	private char startChar;
	/** 数据结尾字符 */
	private char endChar;
	/** 接收超时 */
	private int timeout;
	/** 数据内容 */
	private String data;
	/** 蓝牙读写类型 */
	private int type;
	
	/**
	 * @return startChar
	 */
	public char getStartChar() {
		return startChar;
	}
	/** 
	 * @param startChar 要设置的 startChar 
	 */
	public void setStartChar(char startChar) {
		this.startChar = startChar;
	}
	/**
	 * @return endChar
	 */
	public char getEndChar() {
		return endChar;
	}
	/** 
	 * @param endChar 要设置的 endChar 
	 */
	public void setEndChar(char endChar) {
		this.endChar = endChar;
	}
	/**
	 * @return timeout
	 */
	public int getTimeout() {
		return timeout;
	}
	/** 
	 * @param timeout 要设置的 timeout 
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	/**
	 * @return data
	 */
	public String getData() {
		return data;
	}
	/** 
	 * @param data 要设置的 data 
	 */
	public void setData(String data) {
		this.data = data;
	}
	/**
	 * @return type
	 */
	public int getType() {
		return type;
	}
	/** 
	 * @param type 要设置的 type 
	 */
	public void setType(int type) {
		this.type = type;
	}
	
	
}
