/*
 * Converts between an Integer and a fixed one-byte field, with the byte conversion done by
 * ByteUtil.
 */
package com.pay.serial;

import com.sdk.core.util.ByteUtil;
import com.sdk.device.codec.FieldSerializer;

public class IntegerSerializer implements FieldSerializer {

	private int len = 1;

	@Override
	public Object decode(byte[] data, int off, int len) {
		// After this check the parameter len, which hides the field, equals this.len, so the later
		// calls may use either.
		if (len != this.len) {
			throw new IllegalArgumentException("len should be " + this.len);
		}
		byte[] newDt = new byte[this.len];
		System.arraycopy(data, off, newDt, 0, this.len);
		return ByteUtil.toInt(newDt, 0, len, true);
	}

	@Override
	public byte[] encode(Object obj) {
		if (!(obj instanceof Integer)) {
			throw new IllegalArgumentException("IntegerSerializer not support type:" + obj.getClass());
		}
		int integer = (Integer) obj;
		return ByteUtil.toBytes(integer, len, true);
	}

}
