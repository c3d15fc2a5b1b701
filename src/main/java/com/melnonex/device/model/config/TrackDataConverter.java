package com.melnonex.device.model.config;

import com.sdk.core.util.ByteUtil;

/**
 * Decode only: reads a digit string out of raw bytes.
 */
public class TrackDataConverter {
	public Object decodeTrack(byte[] src, int offset, int len) {
		// 'E' is shown as '*', the first 'F' ends the number
		String hexstr = ByteUtil.toHexString(src, offset, len * 2, false)
				.replace('E', '*');
		int pos = hexstr.indexOf('F');
		// The check is pos > 0, so an 'F' at the very start keeps the whole string; for example
		// "6222EE12F" gives "6222**12".
		if (pos > 0) {
			return hexstr.substring(0, pos);
		}
		return hexstr;
	}

	public byte[] encodeTrack(Object obj){
		// Always throws, so this converter can only be used for decoding.
		throw new UnsupportedOperationException("not supported this method!");
	}
}
