package com.bbpos.bluetooth;

/**
 * One tag of a TLV list, with its value as upper-case hex. value is null for a tag that
 * TlvList.getTag did not find.
 */
final class TlvItem {
	String tag;
	String value;

	TlvItem(String tag, String value) {
		this.tag = tag;
		this.value = value;
	}
}
