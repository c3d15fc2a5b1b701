/*
 * A TlvException that also records the numeric code given at construction.
 */
package com.d.c.d.a.tlv;

public class ErrorCodeException extends TlvException {

	private int	errorCode	= 0;

	public ErrorCodeException(int errorCode, String errorMessage) {
		super(errorMessage);
		this.errorCode = errorCode;
	}

}
