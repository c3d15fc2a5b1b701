/*
 * Carries one transaction reply: a message, the transaction code that identifies the request, a
 * success flag, and either a single key-value map or a list of maps with a count. The constructor
 * used decides which payload exists; fields it does not take stay null or zero.
 */
package com.norvetro.wfb.d.model;

import java.util.List;
import java.util.Map;

public class TransResponse {
	private String message = "";
	private String transCode = "";
	private Map<String, String> data = null;
	private List<Map<String, String>> dataList = null;
	private int count = 0;
	private boolean success = false;

	public TransResponse(String message, String transCode, boolean success) {
		super();
		this.message = message;
		this.transCode = transCode;
		this.success = success;
	}

	/**
	 * count is stored as given and is not derived from the size of dataList.
	 */
	public TransResponse(String message, String transCode, boolean success,
			List<Map<String, String>> dataList, int count) {
		super();
		this.message = message;
		this.transCode = transCode;
		this.success = success;
		this.dataList = dataList;
		this.count = count;
	}

	public TransResponse(String message, String transCode, boolean success,
			Map<String, String> data) {
		super();
		this.message = message;
		this.transCode = transCode;
		this.success = success;
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public String getTransCode() {
		return transCode;
	}

	public boolean isSuccess() {
		return success;
	}

	public Map<String, String> getData() {
		return data;
	}

	public List<Map<String, String>> getDataList() {
		return dataList;
	}

	public int getCount() {
		return count;
	}

}
