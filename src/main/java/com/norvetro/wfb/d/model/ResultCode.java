/*
 * Wraps an integer result code fixed at construction, with an always-empty description.
 */
package com.norvetro.wfb.d.model;

public class ResultCode {
	private int code = 0;
	private String description = "";

	public ResultCode(int resultCode) {
		this.code = resultCode;
	}

	public int getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

}
