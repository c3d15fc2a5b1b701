package com.renveZa.audioDevice;

/** Result of comparing sent and received test data: 0 when they match, and a description. */
public class CompareResult {
	public int returnCode;
	public String str;

	public CompareResult(int returnCode, String str) {
		this.returnCode = returnCode;
		this.str = str;
	}
}
