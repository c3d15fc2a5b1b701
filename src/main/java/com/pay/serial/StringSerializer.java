/*
 * Converts between strings and GBK bytes in both directions, as used for CardInfo's expiry and
 * service code and for the command's platform serial.
 */
package com.pay.serial;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class StringSerializer {

	public Object decode(byte[] data, int off, int len) {
		byte[] newDt = new byte[len];
		System.arraycopy(data, off, newDt, 0, len);
		return new String(newDt, Charset.forName("GBK"));
	}

	/**
	 * getBytes with a charset name declares UnsupportedEncodingException, which is why encode
	 * throws it and decode does not.
	 */
	public byte[] encode(Object obj) throws UnsupportedEncodingException {
		if (!(obj instanceof String)) {
			throw new IllegalArgumentException("StringSerializer not support type:" + obj.getClass());
		}
		return obj.toString().getBytes("GBK");
	}
}
