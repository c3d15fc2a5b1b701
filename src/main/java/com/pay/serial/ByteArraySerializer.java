/*
 * Copies a byte range out of a packet on decode and passes a byte array through on encode.
 */
package com.pay.serial;

public class ByteArraySerializer  {

	public Object decode(byte[] data, int off, int len) {
		byte[] newDt = new byte[len];
		System.arraycopy(data, off, newDt, 0, len);
		return newDt;
	}

	public byte[] encode(Object obj) {
		if (!(obj instanceof byte[])) {
			throw new IllegalArgumentException("ByteArrSerializer not support type:" + obj.getClass());
		}
		// Returns the caller's array itself, not a copy.
		return (byte[]) obj;
	}

}
