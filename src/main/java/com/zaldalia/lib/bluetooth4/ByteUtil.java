package com.zaldalia.lib.bluetooth4;

import com.zaldalia.p27.un.lib.util.CodecUtil;

class ByteUtil {
	static String toHex(byte[] bytes) {
		return CodecUtil.toHexString(bytes);
	}
}
