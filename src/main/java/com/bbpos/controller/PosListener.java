package com.bbpos.controller;

import java.util.Hashtable;

/**
 * The listener of the pos library, which powers and resets a built-in reader; parseKeyValues reads
 * a reader's response (TLV hex) into a table keyed by tag.
 */
final class PosListener {
	PosListener(DeviceController controller) {
	}

	static Hashtable<String, String> parseKeyValues(String text) {
		Hashtable<String, String> table = new Hashtable<String, String>();
		for (String[] item : CommController.tlv(text)) {
			table.put(item[0], item[1]);
		}
		return table;
	}
}
