package com.bbpos.bluetooth;

import java.util.Hashtable;

/**
 * decodeTlv's parser: each tag of a flat TLV list to its value, both as upper-case hex.
 */
final class TlvParser {

	static Hashtable<String, String> parse(String tlv) {
		Hashtable<String, String> table = new Hashtable<String, String>();
		for (TlvItem item : TlvList.parse(tlv)) {
			table.put(item.tag, item.value);
		}
		return table;
	}
}
