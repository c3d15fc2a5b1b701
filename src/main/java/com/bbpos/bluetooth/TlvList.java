package com.bbpos.bluetooth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads a flat BER-TLV list from hex: a tag of one byte, or more when its low five bits are all
 * set, a length of one byte or 0x81/0x82 and one or two more, then the value.
 */
final class TlvList {

	/**
	 * Stops at the first tag whose length runs past the data, keeping what came before it.
	 */
	static List<TlvItem> parse(String hex) {
		List<TlvItem> items = new ArrayList<TlvItem>();
		byte[] data = HexCodec.fromHex(hex);
		int i = 0;
		while (i < data.length) {
			int start = i;
			if ((data[i++] & 0x1F) == 0x1F) {
				while (i < data.length && (data[i++] & 0x80) != 0) {
				}
			}
			int tagEnd = i;
			if (i >= data.length) {
				break;
			}
			int length = data[i++] & 0xFF;
			if (length > 0x80) {
				int count = length & 0x7F;
				length = 0;
				for (int j = 0; j < count && i < data.length; j++) {
					length = (length << 8) | (data[i++] & 0xFF);
				}
			}
			if (i + length > data.length) {
				break;
			}
			items.add(new TlvItem(HexCodec.toHex(Arrays.copyOfRange(data, start, tagEnd)),
					HexCodec.toHex(Arrays.copyOfRange(data, i, i + length))));
			i += length;
		}
		return items;
	}

	static TlvItem findTag(List<TlvItem> items, String tag) {
		for (TlvItem item : items) {
			if (item.tag.equalsIgnoreCase(tag)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Never null: a missing tag gives an item whose value is null.
	 */
	static TlvItem getTag(List<TlvItem> items, String tag) {
		TlvItem item = findTag(items, tag);
		return item != null ? item : new TlvItem(tag, null);
	}
}
