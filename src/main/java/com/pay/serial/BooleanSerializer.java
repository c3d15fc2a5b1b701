/*
 * Converts between a Boolean and a single byte, 1 for true and 0 for false.
 */
package com.pay.serial;

public class BooleanSerializer {

	public Object decode(byte[] data, int off, int len) {
		// Only the byte at off is read and only the value 1 counts as true; len is ignored.
		return data[off] == 1;
	}

	public byte[] encode(Object obj) {
		if (!(obj instanceof Boolean)) {
			throw new IllegalArgumentException("BooleanSerializer not support type:" + obj.getClass());
		}
		Boolean b = (Boolean) obj;
		byte[] buf = new byte[1];
		if (b) {
			buf[0] = 1;
		}
		return buf;
	}

}
