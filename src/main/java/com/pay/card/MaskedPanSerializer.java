/*
 * Decodes the packed masked account number of CardInfo into text; encoding is refused.
 */
package com.pay.card;

import com.sdk.core.util.ByteUtil;

public class MaskedPanSerializer {

	/**
	 * Works on the hex text of the bytes. Each 'E' becomes '*', and the text is cut before the
	 * first 'F' found after position 0, so 6225EEEE1234FF gives 6225****1234.
	 */
	public Object decode(byte[] data, int off, int len) {
		String unmask = ByteUtil.toHexString(data, off, len * 2, false).replace('E', '*');
		int index = unmask.indexOf('F');
		return index > 0 ? unmask.substring(0, index) : unmask;
	}

	public byte[] encode(Object obj) {
		throw new UnsupportedOperationException("not supported this method!");
	}

}
