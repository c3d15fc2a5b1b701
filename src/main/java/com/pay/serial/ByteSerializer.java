/*
 * Converts between exactly one packet byte and a Byte, rejecting any other length or type.
 */
package com.pay.serial;

public class ByteSerializer {

	public Object decode(byte[] data, int off, int len) {
		if (len != 1) {
			throw new IllegalArgumentException("len should be 1");
		}
		return data[off];
	}

	public byte[] encode(Object obj) {
		if (!(obj instanceof Byte)) {
			throw new IllegalArgumentException("ByteSerializer not support type:" + obj.getClass());
		}
		return new byte[]{(Byte) obj};
	}

}
